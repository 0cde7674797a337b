/*
 * Holds a count-summary response: the shared envelope fields wrap a ContentBean of eleven int
 * counters, one for notices, one for order messages and nine order counts that include
 * AllOrderCount and DealerOrderCount. Nothing is computed; each counter is stored on its own and
 * is 0 until set.
 */
package com.tortelin.goodeasy.bean;

public class CountBean {

    private String ReturnNo;
    private String ReturnInfo;
    private String TimeLine;
    /**
     * Null until setContent runs, so reading a counter through getContent() before then throws
     * NullPointerException.
     */
    private ContentBean Content;
    /**
     * Secure is an int defaulting to 0, unlike the String envelope fields beside it.
     */
    private int Secure;

    public String getReturnNo() {
        return ReturnNo;
    }

    public void setReturnNo(String returnNo) {
        ReturnNo = returnNo;
    }

    public String getReturnInfo() {
        return ReturnInfo;
    }

    public void setReturnInfo(String returnInfo) {
        ReturnInfo = returnInfo;
    }

    public String getTimeLine() {
        return TimeLine;
    }

    public void setTimeLine(String timeLine) {
        TimeLine = timeLine;
    }

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean content) {
        Content = content;
    }

    public int getSecure() {
        return Secure;
    }

    public void setSecure(int secure) {
        Secure = secure;
    }

    public static class ContentBean {

        /**
         * Each counter is an int, so one that is never set stays 0, which reads the same as a real
         * zero.
         */
        private int NoticesCount;
        private int OrderMessageCount;
        /**
         * AllOrderCount is stored independently; no code here sums the per-state counts into it,
         * so it can differ from their total, e.g. 5 while the states add up to 4.
         */
        private int AllOrderCount;
        private int NotInstalledOrderCount;
        private int CanceledOrderCount;
        private int ReceivedOrderCount;
        private int InstalledOrderCount;
        private int NotShippedOrderCount;
        private int ShippedOrderCount;
        private int ReceiptedOrderCount;
        /**
         * Read and written like the other counters; nothing here links it to AllOrderCount.
         */
        private int DealerOrderCount;

        /**
         * These getters and setters copy the field with no range check, so a negative value is
         * stored as given.
         */
        public int getOrderMessageCount() {
            return OrderMessageCount;
        }

        public void setOrderMessageCount(int orderMessageCount) {
            OrderMessageCount = orderMessageCount;
        }

        public int getNoticesCount() {
            return NoticesCount;
        }

        public void setNoticesCount(int noticesCount) {
            NoticesCount = noticesCount;
        }

        public int getAllOrderCount() {
            return AllOrderCount;
        }

        public void setAllOrderCount(int allOrderCount) {
            AllOrderCount = allOrderCount;
        }

        public int getNotInstalledOrderCount() {
            return NotInstalledOrderCount;
        }

        public void setNotInstalledOrderCount(int notInstalledOrderCount) {
            NotInstalledOrderCount = notInstalledOrderCount;
        }

        public int getCanceledOrderCount() {
            return CanceledOrderCount;
        }

        public void setCanceledOrderCount(int canceledOrderCount) {
            CanceledOrderCount = canceledOrderCount;
        }

        public int getReceivedOrderCount() {
            return ReceivedOrderCount;
        }

        public void setReceivedOrderCount(int receivedOrderCount) {
            ReceivedOrderCount = receivedOrderCount;
        }

        public int getInstalledOrderCount() {
            return InstalledOrderCount;
        }

        public void setInstalledOrderCount(int installedOrderCount) {
            InstalledOrderCount = installedOrderCount;
        }

        public int getNotShippedOrderCount() {
            return NotShippedOrderCount;
        }

        public void setNotShippedOrderCount(int notShippedOrderCount) {
            NotShippedOrderCount = notShippedOrderCount;
        }

        public int getShippedOrderCount() {
            return ShippedOrderCount;
        }

        public void setShippedOrderCount(int shippedOrderCount) {
            ShippedOrderCount = shippedOrderCount;
        }

        public int getReceiptedOrderCount() {
            return ReceiptedOrderCount;
        }

        public void setReceiptedOrderCount(int receiptedOrderCount) {
            ReceiptedOrderCount = receiptedOrderCount;
        }

        public int getDealerOrderCount() {
            return DealerOrderCount;
        }

        public void setDealerOrderCount(int dealerOrderCount) {
            DealerOrderCount = dealerOrderCount;
        }

        /**
         * Prints OrderMessageCount before NoticesCount, the reverse of their field order, then the
         * remaining counters in field order, e.g. ContentBean{OrderMessageCount=2, NoticesCount=0,
         * ...}.
         */
        @Override
        public String toString() {
            return "ContentBean{" +
                    "OrderMessageCount=" + OrderMessageCount +
                    ", NoticesCount=" + NoticesCount +
                    ", AllOrderCount=" + AllOrderCount +
                    ", NotInstalledOrderCount=" + NotInstalledOrderCount +
                    ", CanceledOrderCount=" + CanceledOrderCount +
                    ", ReceivedOrderCount=" + ReceivedOrderCount +
                    ", InstalledOrderCount=" + InstalledOrderCount +
                    ", NotShippedOrderCount=" + NotShippedOrderCount +
                    ", ShippedOrderCount=" + ShippedOrderCount +
                    ", ReceiptedOrderCount=" + ReceiptedOrderCount +
                    ", DealerOrderCount=" + DealerOrderCount +
                    '}';
        }
    }
}
