/*
 * Holds a result code and a nested MapBean of seven string values. The class never assigns its own
 * fields, so every value stays null unless a reflection-based reader, such as a JSON library,
 * fills it.
 */
package com.valtaren.jishu.net.bean;

public class AlipayCodeBean {

    private String code;
    /**
     * This is null when the data carries no map, so check it before calling any MapBean getter.
     */
    private MapBean map;

    public String getCode() {
        return code;
    }

    public MapBean getMap() {
        return map;
    }

    public static class MapBean {
        private String appId;
        private String partnerid;
        private String prepayId;
        private String packageValue;
        private String nonceStr;
        private String timeStamp;
        private String paySign;

        public String getAppId() {
            return appId;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getPaySign() {
            return paySign;
        }
    }
}
