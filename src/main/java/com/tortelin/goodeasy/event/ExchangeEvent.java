/*
 * Declares an empty class whose instances carry nothing but their type.
 */
package com.tortelin.goodeasy.event;

public class ExchangeEvent {

}
