/*
 * Holds a logistics lookup result: the company and tracking number, plus a list of log groups.
 * Each group is a date with a list of entries, and each entry is a text and a time. The nesting is
 * two lists deep, so callers walk logs and then each group's LogisticsList, and either list may be
 * null if never set. Dates and times stay strings, with no parsing or ordering done here.
 */
package com.tortelin.goodeasy.bean;

import java.util.List;

public class LogisticQueryBean {
    private String LogisticsCompany;
    private String LogisticsNumber;
    /**
     * Stored by reference and may be null; its order is whatever order the setter received.
     */
    private List<LogsEntity> logs;

    public String getLogisticsCompany() {
        return LogisticsCompany;
    }

    public void setLogisticsCompany(String LogisticsCompany) {
        this.LogisticsCompany = LogisticsCompany;
    }

    public String getLogisticsNumber() {
        return LogisticsNumber;
    }

    public void setLogisticsNumber(String LogisticsNumber) {
        this.LogisticsNumber = LogisticsNumber;
    }

    public List<LogsEntity> getLogs() {
        return logs;
    }

    public void setLogs(List<LogsEntity> logs) {
        this.logs = logs;
    }

    public static class LogsEntity {
        private String Date;
        private List<LogisticsListEntity> LogisticsList;

        public String getDate() {
            return Date;
        }

        public void setDate(String Date) {
            this.Date = Date;
        }

        public List<LogisticsListEntity> getLogisticsList() {
            return LogisticsList;
        }

        public void setLogisticsList(List<LogisticsListEntity> LogisticsList) {
            this.LogisticsList = LogisticsList;
        }

        public static class LogisticsListEntity {
            private String Context;
            private String LogisticTime;

            public String getContext() {
                return Context;
            }

            public void setContext(String Context) {
                this.Context = Context;
            }

            public String getLogisticTime() {
                return LogisticTime;
            }

            public void setLogisticTime(String LogisticTime) {
                this.LogisticTime = LogisticTime;
            }
        }
    }
}
