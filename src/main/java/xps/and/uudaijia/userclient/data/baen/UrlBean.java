package xps.and.uudaijia.userclient.data.baen;

/**
 * 活动链接: message 为 SUCCESS 时 url 是活动图片地址
 */
public class UrlBean {

    private String message;
    private String url;

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }
}
