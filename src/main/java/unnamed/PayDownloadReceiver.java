/*
 * Broadcast receiver that, on the pay download action, places freshly downloaded images into the
 * fragment's existing banner pages. For each slot 0 to 2 it reads that slot's image path and, only
 * when the path is non-empty, the file exists and banners holds enough pages, decodes the file
 * into that page's image view. A slot that fails any check keeps its current picture, so pages are
 * never added or removed here.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.szt.R;

import java.io.File;

/**
 * 广告图片下载完成的广播接收器，更新广告页的图片
 * 
 * 
 */
class PayDownloadReceiver extends BroadcastReceiver {
   final MakeMoneyFragment fragment;
    
	/**
	 * @param fragment 构造
	 */
	PayDownloadReceiver(final MakeMoneyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		final String action = intent.getAction();
		// The filter registered in MakeMoneyFragment.onCreate lets only this action through, so
		// this check mirrors that registration.
		if (action.equals("com.szt.download_pay")) {
		    // A broadcast can arrive after onCreate registers the receiver but before onCreateView
		    // creates banners; in that case nothing is updated.
		    if (fragment.banners == null) {
				return;
			}
			String adImagePath1 = AdImagePaths.getFirstImagePath();

			if (adImagePath1 != null && adImagePath1.length() > 0
					&& fragment.banners.size() > 0) {
				File f1 = new File(adImagePath1);
				if (f1.exists()) {
					Bitmap bm1 = BitmapFactory.decodeFile(adImagePath1);
					FrameLayout advertise1 = (FrameLayout) fragment.banners
							.get(0);
					ImageView iv = (ImageView) advertise1
							.findViewById(R.id.image_view);
					iv.setImageBitmap(bm1);
					// The image view was changed in place, so writing the same page back at the
					// same index leaves the list contents unchanged.
					fragment.banners.set(0, advertise1);
				}
			}
			String adImagePath2 = AdImagePaths.getSecondImagePath();
			if (adImagePath2 != null && adImagePath2.length() > 0
					&& fragment.banners.size() > 1) {
				File f2 = new File(adImagePath2);
				if (f2.exists()) {
					Bitmap bm2 = BitmapFactory.decodeFile(adImagePath2);
					FrameLayout advertise2 = (FrameLayout) fragment.banners
							.get(1);
					ImageView iv2 = (ImageView) advertise2
							.findViewById(R.id.image_view);
					iv2.setImageBitmap(bm2);
					fragment.banners.set(1, advertise2);
				}
			}
			String adImagePath3 = AdImagePaths.getThirdImagePath();
			if (adImagePath3 != null && adImagePath3.length() > 0
					&& fragment.banners.size() > 2) {
				File f3 = new File(adImagePath3);
				if (f3.exists()) {
					Bitmap bm3 = BitmapFactory.decodeFile(adImagePath3);
					FrameLayout advertise3 = (FrameLayout) fragment.banners
							.get(2);
					ImageView iv3 = (ImageView) advertise3
							.findViewById(R.id.image_view);
					iv3.setImageBitmap(bm3);
					fragment.banners.set(2, advertise3);
				}
			}
		}
	}

}
