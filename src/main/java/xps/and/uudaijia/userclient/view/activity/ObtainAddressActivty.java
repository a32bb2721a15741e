/*
 * Lets the user pick a place from a map pin or from search results, and returns it to the calling
 * activity. init binds the views, creates the PoiListAdapter and MapViewFragment, puts the map
 * into container_map, shadows the search bar and shows the current city. setData, which needs
 * those objects, then shows the pin, attaches the adapter and registers this activity for pin
 * events. Pin moves and search results both refill the same list, and tapping a row finishes with
 * that PoiInfo under RESPONCE. The city label can be changed through CityChooseActivity.
 */
package xps.and.uudaijia.userclient.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.hitomi.cslibrary.CrazyShadow;
import com.jude.utils.JUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

import xps.and.uudaijia.userclient.App;
import xps.and.uudaijia.userclient.R;
import xps.and.uudaijia.userclient.adapter.PoiListAdapter;
import xps.and.uudaijia.userclient.presenter.ObtainAddressPresenter;
import xps.and.uudaijia.userclient.util.CommonUtils;
import xps.and.uudaijia.userclient.util.GlobalPositionInfo;
import xps.and.uudaijia.userclient.view.base.BaseActivity;
import xps.and.uudaijia.userclient.view.fragment.MapViewFragment;

@RequiresPresenter(ObtainAddressPresenter.class)
public class ObtainAddressActivty extends BaseActivity<ObtainAddressPresenter> implements MapViewFragment.PinActivationListener, AdapterView.OnItemClickListener, View.OnClickListener {

    @BindView(R.id.et_des)
    public EditText et_des;
    @BindView(R.id.tv_city_word)
    public TextView tv_city;
    @BindView(R.id.searchbar_container)
    public AutoLinearLayout searchbar_container;
    @BindView(R.id.al_choose_city)
    public AutoLinearLayout al_choose_city;
   @BindView(R.id.iv_back)
   ImageView iv_back;
    public ListView list_obtainaddress;
    public PoiListAdapter mAdapter;
    public MapViewFragment mapfragment;
    public PoiSearch mPoiSearch;
    /**
     * Intent extra key under which onItemClick returns the chosen PoiInfo.
     */
    public static String RESPONCE = "response";

    /**
     * Request code for CityChooseActivity; onActivityResult reads city data only for this code.
     */
    public static int REQUEST_CITY = 1;
    /**
     * Passed to setResult in onItemClick; nothing in this class changes it from 0.
     */
    private int resultCode = 0;
    GlobalPositionInfo globalPositionInfo;

    @Override
    protected int getLayout() {
        return R.layout.activity_obtain_addr;
    }

    /**
     * Uses mapfragment, list_obtainaddress and mAdapter from init, so calling it before init hits
     * null references.
     */
    @Override
    protected void setData() {

        mapfragment.setPinVisibility(View.VISIBLE);
        list_obtainaddress.setAdapter(mAdapter);
        mapfragment.setPinActionListener(this);

    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        mAdapter = new PoiListAdapter(this);
        mapfragment = new MapViewFragment();
        al_choose_city.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        list_obtainaddress = findViewById(R.id.list_obtainaddress);
        list_obtainaddress.setOnItemClickListener(this);
        mPoiSearch = PoiSearch.newInstance();

        CommonUtils.replaceFragment(R.id.container_map, mapfragment, getSupportFragmentManager());
        new CrazyShadow.Builder()
                .setContext(this)
                .setDirection(8)
                .setShadowRadius(JUtils.dip2px(3))
                .setCorner(JUtils.dip2px(10))
                .setBackground(getResources().getColor(R.color.white))
                .setImpl("floating")
                .action(searchbar_container);
        // The city label is set only when the global position has a location with a non-empty
        // city; otherwise the layout's initial text stays.
        globalPositionInfo = App.getInstance().globalPositionInfo;
      if (globalPositionInfo != null && globalPositionInfo.bdLocation != null
              && !TextUtils.isEmpty(globalPositionInfo.bdLocation.getCity())) {
          tv_city.setText(globalPositionInfo.bdLocation.getCity());
      }

    }

    @Override
    protected void onDestroy() {
        // Releases the PoiSearch and removes the pin listener, so the map fragment no longer calls
        // back into this finished activity.
        super.onDestroy();
        mPoiSearch.destroy();
        mapfragment.setPinActionListener(null);
    }

    public void setSearchData(List<PoiInfo> pois) {
        // Null or empty results leave the list and the camera unchanged.
        if (pois == null || pois.size() < 1) {
            return;
        }
        // A search's results always land; the pin's places that the camera move brings right after
        // them fall in the 500 ms window and are ignored.
        mAdapter.lastTimeCall = 0;
        mAdapter.refreash(pois);
        // The camera moves to the first result; for example, a search returning three places
        // centres the map on the first one.
        mapfragment.moveCameraTo(pois.get(0).location);
    }

    @Override
    public void onPinMoveStart() {
    }

    @Override
    public void onPinMoved(ArrayList<PoiInfo> list) {
        // A move that finds no places keeps the previous list instead of clearing it.
        if (list == null || list.size() < 1) {
            return;
        }
        mAdapter.refreash(list);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // position indexes the adapter's dataset, which holds whichever list was refreshed last,
        // from the pin or from a search.
        intent.putExtra(RESPONCE, mAdapter.getDataset().get(position));
        setResult(resultCode, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.al_choose_city:
                Intent i = new Intent(this, CityChooseActivity.class);
                startActivityForResult(i, REQUEST_CITY);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CITY) {
            // Without an Intent there is no city to read, so the label is left as it was.
            if (data == null) {
                return;
            }
            //处理city的返回数据
            String cityName = data.getStringExtra(CityChooseActivity.RESPONCE_CITY);
            // A missing extra gives null, which setText shows as empty text.
            tv_city.setText(cityName);
        }
    }
}
