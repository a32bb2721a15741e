/*
 * Response shape for a list of nearby drivers: a result code and message plus entries, each with a
 * description, a work state and a nested latest location. Only getters are declared, so these
 * classes never assign their own fields; anything absent stays null, or 0.0 for the coordinates.
 */
package xps.and.uudaijia.userclient.data.baen;

import java.util.List;

/**
 * 附近司机
 */
public class MapBean {

    private String return_code;
    private String return_msg;
    private List<ReturnBodyBean> return_body;

    public String getReturn_code() {
        return return_code;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    /**
     * Returns null, not an empty list, when nothing set the field.
     */
    public List<ReturnBodyBean> getReturn_body() {
        return return_body;
    }

    public static class ReturnBodyBean {

        private String entity_desc;
        /**
         * 1 下线, 2 空闲, 3 服务中
         */
        private String workState;
        private LatestLocationBean latest_location;

        /**
         * Nests the location's own toString, so a missing location prints as null instead of
         * throwing.
         */
        @Override
        public String toString() {
            return "ReturnBodyBean{" +
                    "entity_desc='" + entity_desc + '\'' +
                    ", workState='" + workState + '\'' +
                    ", latest_location=" + latest_location +
                    '}';
        }

        public String getEntity_desc() {
            return entity_desc;
        }

        public String getWorkState() {
            return workState;
        }

        public LatestLocationBean getLatest_location() {
            return latest_location;
        }

        public static class LatestLocationBean {

            /**
             * Plain doubles, so an absent coordinate reads as 0.0 and cannot be told apart from a
             * real zero.
             */
            private double latitude;
            private double longitude;

            @Override
            public String toString() {
                return "LatestLocationBean{" +
                        "latitude=" + latitude +
                        ", longitude=" + longitude +
                        '}';
            }

            public double getLatitude() {
                return latitude;
            }

            public double getLongitude() {
                return longitude;
            }
        }
    }
}
