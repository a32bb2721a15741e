/*
 * Holds a version-check reply: a state code, a message and a nested record with a version string,
 * an updatable flag and an Android download URL. All members are plain getters and setters with no
 * checks.
 */
package xps.and.uudaijia.userclient.data.baen;

/**
 * 获取更新版本信息
 */
public class GXBean {


    private DataBean Data;
    private int StateCode;
    private String Message;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public int getStateCode() {
        return StateCode;
    }

    public void setStateCode(int StateCode) {
        this.StateCode = StateCode;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public static class DataBean {

        private String Version;
        /**
         * Being a boolean, its getter is isUpdatable rather than getUpdatable.
         */
        private boolean Updatable;
        private String Android_Url;

        public String getVersion() {
            return Version;
        }

        public void setVersion(String Version) {
            this.Version = Version;
        }

        public boolean isUpdatable() {
            return Updatable;
        }

        public void setUpdatable(boolean Updatable) {
            this.Updatable = Updatable;
        }

        /**
         * Returned exactly as stored; nothing here checks that it is non-null or a valid URL.
         */
        public String getAndroid_Url() {
            return Android_Url;
        }

        public void setAndroid_Url(String Android_Url) {
            this.Android_Url = Android_Url;
        }
    }
}
