/*
 * Shows a promotion badge that picks one of seven images at random when it is built and hands its
 * clicks to an IapPromotionClickListener. The view hides itself for VIP users or when
 * VpnSettings.isAllWhitelisted() returns true. That check runs only once, in the constructor, so
 * later status changes do not alter its visibility here.
 */
package com.norvitix.vpn.free.proxy.iap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvitix.vpn.free.proxy.R;

import app.vpn.lib.base.VpnSettings;
import app.vpn.lib.base.helper.AppHelper;
import app.vpn.lib.billing.iap.ui.IapPromotionClickListener;

import java.util.Random;

public class IapPromotionView extends FrameLayout {

    public Context context;
    public View container;
    public ImageView imageView;

    public Random random = new Random();

    public IapPromotionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        setupViews(context);
    }

    private void setupViews(Context context) {

        this.context = context;

        LayoutInflater.from(context).inflate(2131558568, this);

        container = findViewById(R.id.id_container);
        imageView = findViewById(R.id.id_rotate_icon);

        setRandomImage();

        setOnClickListener(new IapPromotionClickListener(this));

        boolean allWhitelisted = VpnSettings.isAllWhitelisted();
        if (AppHelper.isVipUser() || allWhitelisted){
            setVisibility(GONE);
        }
    }

    public final void setRandomImage(){
        // nextInt(7) yields 0 to 6, one value per case below, so the default branch is never taken
        // and each image has a one in seven chance.
        int index = random.nextInt(7);

       switch (index){
           case 0:
               imageView.setImageResource(2131231003);
               break;
           case 1:
               imageView.setImageResource(2131231006);
               break;
           case 2:
               imageView.setImageResource(2131231007);
               break;
           case 3:
               imageView.setImageResource(2131231005);
               break;
           case 4:
               imageView.setImageResource(2131231008);
               break;
           case 5:
               imageView.setImageResource(2131231002);
               break;
           case 6:
               imageView.setImageResource(2131231004);
               break;
           default:
               break;
       }
    }
}
