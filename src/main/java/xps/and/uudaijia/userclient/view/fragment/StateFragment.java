/*
 * Fills the card's views from the fragment arguments once, in onCreateView. Without arguments, the
 * views keep their layout contents and userPhone stays null.
 */
package xps.and.uudaijia.userclient.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import xps.and.uudaijia.userclient.R;

/**
 * 司机信息卡：头像、姓名、起点、终点和拨打司机电话。The card starts from the order's arguments (driverName,
 * driverHeadImg, beginAddress, endAddress, userPhone = the driver's phone); MapActivity rewrites the public
 * fields when a push arrives.
 */
public class StateFragment extends Fragment {
    public TextView nameTextView;
    public TextView okTextView;
    public TextView endTextView;
    public ImageView TXImageView;
    public String userPhone;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_state, container, false);
        nameTextView = view.findViewById(R.id.name_TextView);
        okTextView = view.findViewById(R.id.ok_TextView);
        endTextView = view.findViewById(R.id.end_TextView);
        TXImageView = view.findViewById(R.id.TX_ImageView);
        Bundle args = getArguments();
        if (args != null) {
            nameTextView.setText(args.getString("driverName"));
            okTextView.setText(args.getString("beginAddress"));
            endTextView.setText(args.getString("endAddress"));
            userPhone = args.getString("userPhone");
            // Glide shows the logo while the head image loads, then crops the loaded image into a
            // circle.
            Glide.with(this).load(args.getString("driverHeadImg")).placeholder(R.mipmap.logo)
                    .bitmapTransform(new CropCircleTransformation(getActivity())).into(TXImageView);
        }
        view.findViewById(R.id.dianhua_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialler with the number filled in and needs no call
                // permission. userPhone is read at tap time, so a value set after creation is the
                // one dialled.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + userPhone)));
            }
        });
        return view;
    }
}
