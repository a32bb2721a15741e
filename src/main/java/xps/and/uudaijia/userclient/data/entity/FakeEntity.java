/*
 * Immutable pair of texts: both public fields are final and set once by the constructor.
 */
package xps.and.uudaijia.userclient.data.entity;

/**
 * 占位数据：一行列表的两段文字
 */
public class FakeEntity {
    public final String name;
    public final String address;

    public FakeEntity(String name, String address) {
        this.name = name;
        this.address = address;
    }
}
