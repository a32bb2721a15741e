/*
 * Backs a list view with point-of-interest search results, binding each item's name and address
 * into a recycled row. refreash replaces the whole list but drops any call that arrives within 500
 * ms of the previous one. Every call, whether kept or dropped, restarts that window. lastTimeCall
 * is public so a caller can reset it, and getDataset hands out the live backing list rather than a
 * copy.
 */
package xps.and.uudaijia.userclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

import xps.and.uudaijia.userclient.R;

/**
 * 检索结果
 */

public class PoiListAdapter extends BaseAdapter {

    /**
     * Backing list; refreash clears and refills it in place, so a reference taken from getDataset
     * sees each change.
     */
    List<PoiInfo> poi = new ArrayList<>();
    Context mContext;
    public long lastTimeCall = 0;
    public PoiListAdapter(Context con) {
        mContext = con;
    }


    @Override
    public int getCount() {
        return poi.size();
    }

    @Override
    public Object getItem(int position) {
        return poi.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Kept as a field but reassigned on every getView call, so it only ever refers to the row
     * being bound.
     */
    MyHolder myHolder = null;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            myHolder = new MyHolder();
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so the layout params declared on the XML root are not
            // applied.
            convertView = inflater.inflate(R.layout.item_obtainaddressnearlist, null);
            convertView.setTag(myHolder);

            myHolder.tv_name = convertView.findViewById(R.id.tv_name);
            myHolder.tv_address = convertView.findViewById(R.id.tv_address);
        } else {
            myHolder = (MyHolder) convertView.getTag();
        }
        myHolder.tv_name.setText(poi.get(position).name);
        myHolder.tv_address.setText(poi.get(position).address);
        return convertView;
    }

    /**
     * 刷新数据，500毫秒内的重复调用被忽略 (a caller whose data must land sets lastTimeCall to 0 first)
     */
    public void refreash(List<PoiInfo> poiss) {
        long timeCall=   System.currentTimeMillis();
        // Example: calls at 1000 ms and 1300 ms drop the second and move lastTimeCall to 1300, so
        // a third call at 1700 ms is dropped too.
        if (timeCall-lastTimeCall>500) {
            poi.clear();
            poi.addAll(poiss);
            notifyDataSetChanged();
            lastTimeCall=   timeCall;
        }else{
            lastTimeCall=   timeCall;
        }
    }

    /**
     * 获取数据集
     */
    public  List<PoiInfo> getDataset(){
        return poi;
    }

    private final class MyHolder {
        TextView tv_name;
        TextView tv_address;
    }
}
