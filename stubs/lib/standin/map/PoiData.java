package standin.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in support (no library class): the places of stubs/data/standin/poi.json, which the Baidu map, search and
 * location stand-ins serve in place of Baidu's servers and the device's position.
 */
public final class PoiData {

    /** One place of the data file. */
    public static final class Place {
        public final String name;
        public final String address;
        public final String city;
        public final double lat;
        public final double lng;

        Place(JSONObject o) {
            name = o.optString("name");
            address = o.optString("address");
            city = o.optString("city");
            lat = o.optDouble("lat");
            lng = o.optDouble("lng");
        }
    }

    private static List<Place> places;

    private PoiData() {
    }

    public static synchronized List<Place> all() {
        if (places == null) {
            List<Place> list = new ArrayList<>();
            try (InputStream in = PoiData.class.getResourceAsStream("/standin/poi.json")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                JSONArray array = new JSONObject(out.toString("UTF-8")).getJSONArray("places");
                for (int i = 0; i < array.length(); i++) list.add(new Place(array.getJSONObject(i)));
            } catch (Exception e) {
                throw new IllegalStateException("standin/poi.json could not be read", e);
            }
            places = Collections.unmodifiableList(list);
        }
        return places;
    }

    /** The place with this name, or null. */
    public static Place find(String name) {
        for (Place p : all()) {
            if (p.name.equals(name)) return p;
        }
        return null;
    }

    /** True when both name the same city, with or without the trailing 市 ("北京" and "北京市"). */
    public static boolean sameCity(String a, String b) {
        if (a == null || b == null) return false;
        return bare(a).equals(bare(b)) && !bare(a).isEmpty();
    }

    private static String bare(String city) {
        city = city.trim();
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }

    /** The cities of the data file, each once, in file order. */
    public static List<String> cities() {
        List<String> list = new ArrayList<>();
        for (Place p : all()) {
            if (!list.contains(p.city)) list.add(p.city);
        }
        return list;
    }

    /** The places of the city whose name or address holds the keyword, in file order. */
    public static List<Place> search(String city, String keyword) {
        List<Place> list = new ArrayList<>();
        String key = keyword == null ? "" : keyword.trim();
        if (key.isEmpty()) return list;
        for (Place p : all()) {
            if (sameCity(p.city, city) && (p.name.contains(key) || p.address.contains(key))) list.add(p);
        }
        return list;
    }

    /** At most max places within radius metres of the point, the nearest first. */
    public static List<Place> nearest(final double lat, final double lng, int max, double radius) {
        List<Place> list = new ArrayList<>();
        for (Place p : all()) {
            if (distance(lat, lng, p.lat, p.lng) <= radius) list.add(p);
        }
        Collections.sort(list, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Double.compare(distance(lat, lng, a.lat, a.lng), distance(lat, lng, b.lat, b.lng));
            }
        });
        return list.size() > max ? new ArrayList<>(list.subList(0, max)) : list;
    }

    /** The places as the search stand-ins hand them out. */
    public static List<PoiInfo> toPoiInfos(List<Place> places) {
        List<PoiInfo> list = new ArrayList<>();
        for (Place p : places) {
            PoiInfo info = new PoiInfo();
            info.name = p.name;
            info.address = p.address;
            info.city = p.city;
            info.location = new LatLng(p.lat, p.lng);
            list.add(info);
        }
        return list;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
