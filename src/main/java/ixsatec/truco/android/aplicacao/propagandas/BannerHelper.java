/*
 * Works out the size of an anchored adaptive AdMob banner from the width of its container, and
 * looks up the top banner container in the activity layout.
 */
package ixsatec.truco.android.aplicacao.propagandas;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdSize;

import ixsatec.truco.android.R;

public class BannerHelper {
    @NonNull
    public static AdSize calcularTamanhoBannerAdaptivo(Activity activity, FrameLayout bannerContainer ) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // getWidth returns 0 before the container has been laid out, so the full screen width in
        // pixels is used instead.
        float adWidthPixels = bannerContainer.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The ad API expects density-independent pixels. For example, 1080 px at density 2.75
        // gives 392.7, which the cast truncates to 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }
    @NonNull
    public static FrameLayout obterFrameBannerTopo(Activity activity) {
        FrameLayout adContainerView = activity.findViewById(R.id.ad_view_container_topo);
        return adContainerView;
    }
}
