/*
 * Holds the reply for a list of orders: a return code, a message and a list of order records in
 * which every field, including coordinates, times, distances, amounts and flags, is kept as a
 * String. Nothing here parses, validates or converts a value. Getters and setters pass references
 * straight through, so the list from getReturn_body is the very object the setter received. The
 * outer toString prints the whole list, which in turn prints every field of each record.
 */
package xps.and.uudaijia.userclient.data.baen;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the default one is computed from the class structure and
 * changes whenever its fields change.
 */
public class OrderListRes implements Serializable {

    private String return_code;
    private String return_msg;
    /**
     * Stays null until setReturn_body is called; nothing here creates an empty list.
     */
    private List<ReturnBodyBean> return_body;

    @Override
    public String toString() {
        // Prints the whole list through each record's own toString, so with many orders the result
        // grows long.
        return "OrderListRes{" +
                "return_code='" + return_code + '\'' +
                ", return_msg='" + return_msg + '\'' +
                ", return_body=" + return_body +
                '}';
    }

    public String getReturn_code() {
        return return_code;
    }

    public void setReturn_code(String return_code) {
        this.return_code = return_code;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public void setReturn_msg(String return_msg) {
        this.return_msg = return_msg;
    }

    public List<ReturnBodyBean> getReturn_body() {
        // Returns the stored list itself, so edits made by the caller change this object's
        // contents.
        return return_body;
    }

    public void setReturn_body(List<ReturnBodyBean> return_body) {
        // Stores the given reference as is; later changes to that list show through
        // getReturn_body.
        this.return_body = return_body;
    }

    /**
     * One order record; every field is a String, so numbers, times and flags arrive as text and
     * each caller must parse what it needs.
     */
    public static class ReturnBodyBean {

        private String orderId;
        private String orderSn;
        private String orderType;
        private String userId;
        private String driverId;
        private String orderStatus;
        private String payStatus;
        /**
         * departureTime, startOffTime, endTime, createTime and hiringTime are raw text; no format
         * is checked or assumed here.
         */
        private String departureTime;
        private String startOffTime;
        private String endTime;
        /**
         * Coordinates are text; Double.parseDouble is needed before use and throws
         * NumberFormatException on malformed input and NullPointerException on null.
         */
        private String beginLng;
        private String beginLat;
        private String beginAddress;
        private String endLng;
        private String endLat;
        private String endAddress;
        private String userPhone;
        /**
         * aboutKm and realKm are separate text values; nothing here relates or compares them.
         */
        private String aboutKm;
        private String realKm;
        private String waitTime;
        /**
         * Amounts here are Strings, unlike the int fee fields of OrderDetail's body; only
         * realTotalMoney is text in both.
         */
        private String waitMoney;
        private String totalMoney;
        private String realTotalMoney;
        private String attMoney;
        private String addRemark;
        private String payFrom;
        /**
         * Flag-style fields such as isAppraises and isClosed are Strings, so their accessors are
         * getIsAppraises and getIsClosed rather than boolean isX methods.
         */
        private String isAppraises;
        private String createTime;
        private String isClosed;
        private String closedRemark;
        private String remark;
        private String hiringTime;
        private String whoCancel;
        private String ping;
        /**
         * A count held as text; Integer.parseInt is needed before any arithmetic.
         */
        private String peopleNum;
        /**
         * The driver fields close the record and, unlike the fields before them, are printed
         * without quotes by toString.
         */
        private String driverUserId;
        private String driverName;
        private String driverPhone;
        private String driverSex;
        private String driverHeadImg;

        @Override
        public String toString() {
            // Lists every field in declaration order; quoting stops after peopleNum, so for the
            // driver fields a null prints as null and an empty string prints as nothing.
            return "ReturnBodyBean{" +
                    "orderId='" + orderId + '\'' +
                    ", orderSn='" + orderSn + '\'' +
                    ", orderType='" + orderType + '\'' +
                    ", userId='" + userId + '\'' +
                    ", driverId='" + driverId + '\'' +
                    ", orderStatus='" + orderStatus + '\'' +
                    ", payStatus='" + payStatus + '\'' +
                    ", departureTime='" + departureTime + '\'' +
                    ", startOffTime='" + startOffTime + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", beginLng='" + beginLng + '\'' +
                    ", beginLat='" + beginLat + '\'' +
                    ", beginAddress='" + beginAddress + '\'' +
                    ", endLng='" + endLng + '\'' +
                    ", endLat='" + endLat + '\'' +
                    ", endAddress='" + endAddress + '\'' +
                    ", userPhone='" + userPhone + '\'' +
                    ", aboutKm='" + aboutKm + '\'' +
                    ", realKm='" + realKm + '\'' +
                    ", waitTime='" + waitTime + '\'' +
                    ", waitMoney='" + waitMoney + '\'' +
                    ", totalMoney='" + totalMoney + '\'' +
                    ", realTotalMoney='" + realTotalMoney + '\'' +
                    ", attMoney='" + attMoney + '\'' +
                    ", addRemark='" + addRemark + '\'' +
                    ", payFrom='" + payFrom + '\'' +
                    ", isAppraises='" + isAppraises + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", isClosed='" + isClosed + '\'' +
                    ", closedRemark='" + closedRemark + '\'' +
                    ", remark='" + remark + '\'' +
                    ", hiringTime='" + hiringTime + '\'' +
                    ", whoCancel='" + whoCancel + '\'' +
                    ", ping='" + ping + '\'' +
                    ", peopleNum='" + peopleNum + '\'' +
                    ", driverUserId=" + driverUserId +
                    ", driverName=" + driverName +
                    ", driverPhone=" + driverPhone +
                    ", driverSex=" + driverSex +
                    ", driverHeadImg=" + driverHeadImg +
                    '}';
        }

        /**
         * The accessors below are plain pass-throughs with no checks, so a setter stores null or
         * empty text unchanged.
         */
        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getDriverId() {
            return driverId;
        }

        public void setDriverId(String driverId) {
            this.driverId = driverId;
        }

        /**
         * Status is opaque text; compare it with equals, since == on strings compares identity.
         */
        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        public String getDepartureTime() {
            return departureTime;
        }

        public void setDepartureTime(String departureTime) {
            this.departureTime = departureTime;
        }

        public String getStartOffTime() {
            return startOffTime;
        }

        public void setStartOffTime(String startOffTime) {
            this.startOffTime = startOffTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getBeginLng() {
            return beginLng;
        }

        public void setBeginLng(String beginLng) {
            this.beginLng = beginLng;
        }

        public String getBeginLat() {
            return beginLat;
        }

        public void setBeginLat(String beginLat) {
            this.beginLat = beginLat;
        }

        public String getBeginAddress() {
            return beginAddress;
        }

        public void setBeginAddress(String beginAddress) {
            this.beginAddress = beginAddress;
        }

        public String getEndLng() {
            return endLng;
        }

        public void setEndLng(String endLng) {
            this.endLng = endLng;
        }

        public String getEndLat() {
            return endLat;
        }

        public void setEndLat(String endLat) {
            this.endLat = endLat;
        }

        public String getEndAddress() {
            return endAddress;
        }

        public void setEndAddress(String endAddress) {
            this.endAddress = endAddress;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public String getAboutKm() {
            return aboutKm;
        }

        public void setAboutKm(String aboutKm) {
            this.aboutKm = aboutKm;
        }

        public String getRealKm() {
            return realKm;
        }

        public void setRealKm(String realKm) {
            this.realKm = realKm;
        }

        public String getWaitTime() {
            return waitTime;
        }

        public void setWaitTime(String waitTime) {
            this.waitTime = waitTime;
        }

        public String getWaitMoney() {
            return waitMoney;
        }

        public void setWaitMoney(String waitMoney) {
            this.waitMoney = waitMoney;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }

        /**
         * Returns the stored text as is, with no rounding or formatting.
         */
        public String getRealTotalMoney() {
            return realTotalMoney;
        }

        public void setRealTotalMoney(String realTotalMoney) {
            this.realTotalMoney = realTotalMoney;
        }

        public String getAttMoney() {
            return attMoney;
        }

        public void setAttMoney(String attMoney) {
            this.attMoney = attMoney;
        }

        public String getAddRemark() {
            return addRemark;
        }

        public void setAddRemark(String addRemark) {
            this.addRemark = addRemark;
        }

        public String getPayFrom() {
            return payFrom;
        }

        public void setPayFrom(String payFrom) {
            this.payFrom = payFrom;
        }

        public String getIsAppraises() {
            return isAppraises;
        }

        public void setIsAppraises(String isAppraises) {
            this.isAppraises = isAppraises;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * Returns raw text; a caller treating it as a boolean must decide which strings count as
         * true.
         */
        public String getIsClosed() {
            return isClosed;
        }

        public void setIsClosed(String isClosed) {
            this.isClosed = isClosed;
        }

        public String getClosedRemark() {
            return closedRemark;
        }

        public void setClosedRemark(String closedRemark) {
            this.closedRemark = closedRemark;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getHiringTime() {
            return hiringTime;
        }

        public void setHiringTime(String hiringTime) {
            this.hiringTime = hiringTime;
        }

        public String getWhoCancel() {
            return whoCancel;
        }

        public void setWhoCancel(String whoCancel) {
            this.whoCancel = whoCancel;
        }

        public String getPing() {
            return ping;
        }

        public void setPing(String ping) {
            this.ping = ping;
        }

        public String getPeopleNum() {
            return peopleNum;
        }

        public void setPeopleNum(String peopleNum) {
            this.peopleNum = peopleNum;
        }

        /**
         * Kept apart from driverId; nothing here checks that the two refer to the same driver.
         */
        public String getDriverUserId() {
            return driverUserId;
        }

        public void setDriverUserId(String driverUserId) {
            this.driverUserId = driverUserId;
        }

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public String getDriverPhone() {
            return driverPhone;
        }

        public void setDriverPhone(String driverPhone) {
            this.driverPhone = driverPhone;
        }

        public String getDriverSex() {
            return driverSex;
        }

        public void setDriverSex(String driverSex) {
            this.driverSex = driverSex;
        }

        public String getDriverHeadImg() {
            return driverHeadImg;
        }

        public void setDriverHeadImg(String driverHeadImg) {
            this.driverHeadImg = driverHeadImg;
        }
    }
}
