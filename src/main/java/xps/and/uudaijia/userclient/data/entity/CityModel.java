/*
 * Holds a city name with its sort key and orders cities by only the first character of that key,
 * so a sorted list groups them alphabetically.
 */
package xps.and.uudaijia.userclient.data.entity;

public class CityModel implements Comparable<CityModel>
{
    //城市信息实体类

    /**
     * CityName : 北京市
     * NameSort : B
     */

    private String CityName;
    private String NameSort;

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

    public String getNameSort() {
        return NameSort;
    }

    public void setNameSort(String NameSort) {
        this.NameSort = NameSort;
    }

    @Override
    public int compareTo(  CityModel another )
    {

        // Throws if either key is null or empty; example: "B" against "S" gives -1, while two
        // cities both keyed "B" give 0, so a stable sort keeps their input order.
        char thisSort = NameSort.charAt( 0 );
        char thatSort = another.getNameSort().charAt( 0 );

        if ( thisSort > thatSort )

            return 1;

        if ( thisSort < thatSort )

            return -1;

        return 0;
    }

    @Override
    public String toString() {
        return "CityModel{" +
                "CityName='" + CityName + '\'' +
                ", NameSort='" + NameSort + '\'' +
                '}';
    }
}
