package standin.map;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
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
}
