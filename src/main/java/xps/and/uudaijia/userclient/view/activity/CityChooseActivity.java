/*
 * Parses the city list from a raw JSON resource with Gson during init, sorts it by CityModel's own
 * ordering, and shows it through CityAdapter once setData runs. The adapter and the click handler
 * index the same sorted list, so a list position maps straight to a city. The chosen name goes
 * back to the caller with RESULT_OK through setResult.
 */
package xps.and.uudaijia.userclient.view.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.List;

import xps.and.uudaijia.userclient.R;
import xps.and.uudaijia.userclient.data.entity.CityModel;
import xps.and.uudaijia.userclient.view.base.BaseActivity;

/**
 * City list for the place search: the cities shipped with the app (res/raw/city.json), sorted by
 * their initial letter. A tap returns the city's name under RESPONCE_CITY; back returns nothing.
 */
public class CityChooseActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * The extra key under which the picked city name is returned.
     */
    public static String RESPONCE_CITY = "responce_city";

    ListView lv_city;
    List<CityModel> cities;

    @Override
    protected int getLayout() {
        return R.layout.activity_city_choose;
    }

    @Override
    protected void init() {
        findViewById(R.id.actionbar_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lv_city = findViewById(R.id.lv_city);
        lv_city.setOnItemClickListener(this);
        // Decoded as UTF-8 so non-ASCII city names are read correctly. The TypeToken keeps the
        // element type, so each entry becomes a CityModel rather than a generic map.
        cities = new Gson().fromJson(new InputStreamReader(getResources().openRawResource(R.raw.city), Charset.forName("UTF-8")),
                new TypeToken<List<CityModel>>() {}.getType());
        // Sorting uses CityModel.compareTo. The adapter's letter headers rely on this order
        // placing cities that compare equal next to each other.
        Collections.sort(cities);
    }

    @Override
    protected void setData() {
        // setData runs after init, so cities is already loaded and sorted when the adapter asks
        // for its first row.
        lv_city.setAdapter(new CityAdapter());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // position indexes the sorted list, matching the city the adapter showed in that row.
        intent.putExtra(RESPONCE_CITY, cities.get(position).getCityName());
        setResult(RESULT_OK, intent);
        finish();
    }

    /** One row a city; the letter shows on the first city of each letter. */
    class CityAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return cities.size();
        }

        @Override
        public Object getItem(int position) {
            return cities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is given. Every view in it is reset below, so nothing
            // carries over from the city it showed before.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_city, parent, false);
            }
            CityModel city = cities.get(position);
            TextView tvLetter = convertView.findViewById(R.id.tv_letter);
            // A row shows its header when its city compares unequal to the one above it. With
            // sorted rows A1, A2, B1, only A1 and B1 show their letter.
            boolean first = position == 0 || cities.get(position - 1).compareTo(city) != 0;
            tvLetter.setVisibility(first ? View.VISIBLE : View.GONE);
            // The letter is set even when the header is hidden, so a recycled row never keeps
            // another city's letter.
            tvLetter.setText(city.getNameSort());
            ((TextView) convertView.findViewById(R.id.tv_city_name)).setText(city.getCityName());
            return convertView;
        }
    }
}
