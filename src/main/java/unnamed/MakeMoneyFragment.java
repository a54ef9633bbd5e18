/*
 * Screen fragment that shows a list of pay items under an auto-scrolling banner carousel, with a
 * balance-query link at top right. onCreateView builds the view tree once and caches it: it adds a
 * header holding the banner pager and a footer for a notice, fills three banner pages, then loads
 * the pay list. BannerAutoScroller, BannerPageHandler and the pager share bannerIndex,
 * scrollHandler and scrollTask to advance the carousel every three seconds. A receiver registered
 * in onCreate and removed in onDestroy refreshes banner images when a download broadcast arrives.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.szt.R;
import com.szt.settings.QueryBalanceActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * 赚钱界面
 * 
 * 
 */
public class MakeMoneyFragment extends Fragment implements View.OnClickListener {
    private TextView contentTitle;
    // 右上角余额查询
    private TextView rightText;
    private View rootView;
    private ListView payList;
    TextView footerText;
    private PayListAdapter adapter;
    private LinearLayout footerLayout;
    private LinearLayout headerLayout;
    /**
     * Package-visible so BannerPageHandler can set its current page from another class.
     */
    ViewPager bannerPager;
    /**
     * Holds the three banner FrameLayouts in slot order; PayDownloadReceiver updates them by index
     * 0 to 2 and does nothing while this is still null.
     */
    ArrayList banners;
    /**
     * Starts at 300, the same page onCreateView sets on the pager, so the first scroll step sends
     * page 301.
     */
    int bannerIndex = 300;
    /**
     * Runs scrollTask repeatedly; onDestroy removes its pending posts so the loop stops with the
     * fragment.
     */
    Handler scrollHandler = new Handler();

    Runnable scrollTask = new BannerAutoScroller(this);

    private PayDownloadReceiver downloadReceiver;

    /**
     * Receives the page number from scrollTask as the message's what value and moves bannerPager
     * to it.
     */
    final Handler pageHandler = new BannerPageHandler(this);

    /**
     * 添加广告页
     */
    private void setupBanners() {
        // Each of the three slots follows the same rule: use the downloaded image when its path is
        // non-empty and the file exists, otherwise a bundled drawable; either way the page is
        // sized to the chosen height at full width and appended, so banners ends up with exactly
        // three pages in slot order.
        String adImagePath1 = AdImagePaths.getFirstImagePath();
        FrameLayout advertise1 = (FrameLayout) LayoutInflater.from(this.getActivity()).inflate(R.layout.advertise_fram,
                null);

        ImageView iv = (ImageView) advertise1.findViewById(R.id.image_view);
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        // Banner height in pixels is stepped from the screen height: for example 800 gives 180,
        // 1280 gives 280, 1281 gives 420, and anything above 2000 gives 450.
        int height = 400;
        int heightPx = metric.heightPixels;
        if (heightPx <= 200) {
            height = 50;
        } else if (heightPx <= 400) {
            height = 80;
        } else if (heightPx <= 800) {
            height = 180;
        } else if (heightPx <= 1280) {
            height = 280;
        } else if (heightPx <= 2000) {
            height = 420;
        } else if (heightPx > 2000) {
            height = 450;
        }
        if (adImagePath1 != null && adImagePath1.length() > 0) {
            File f1 = new File(adImagePath1);
            if (f1.exists()) {
                // The file is decoded on the calling thread, here during view creation.
                Bitmap bm1 = BitmapFactory.decodeFile(adImagePath1);
                iv.setImageBitmap(bm1);
                LayoutParams imageLayoutParams = iv.getLayoutParams();
                imageLayoutParams.height = height;
                imageLayoutParams.width = LayoutParams.MATCH_PARENT;
                iv.setLayoutParams(imageLayoutParams);
                banners.add(advertise1);
            } else {

                iv.setImageResource(R.drawable.banner4);

                LayoutParams imageLayoutParams = iv.getLayoutParams();
                imageLayoutParams.height = height;
                imageLayoutParams.width = LayoutParams.MATCH_PARENT;
                iv.setLayoutParams(imageLayoutParams);
                banners.add(advertise1);
            }
        } else {

            iv.setImageResource(R.drawable.banner4);

            LayoutParams imageLayoutParams = iv.getLayoutParams();
            imageLayoutParams.height = height;
            imageLayoutParams.width = LayoutParams.MATCH_PARENT;
            iv.setLayoutParams(imageLayoutParams);
            banners.add(advertise1);
        }

        // The second slot reuses the height computed for the first and falls back to its own
        // drawable.
        String adImagePath2 = AdImagePaths.getSecondImagePath();
        FrameLayout advertise2 = (FrameLayout) LayoutInflater.from(this.getActivity()).inflate(R.layout.advertise_fram,
                null);
        ImageView iv2 = (ImageView) advertise2.findViewById(R.id.image_view);
        if (adImagePath2 != null && adImagePath2.length() > 0) {
            File f2 = new File(adImagePath2);
            if (f2.exists()) {
                Bitmap bm2 = BitmapFactory.decodeFile(adImagePath2);
                iv2.setImageBitmap(bm2);
                LayoutParams imageLayoutParams = iv2.getLayoutParams();
                imageLayoutParams.height = height;
                imageLayoutParams.width = LayoutParams.MATCH_PARENT;
                iv2.setLayoutParams(imageLayoutParams);
                banners.add(advertise2);
            } else {

                iv2.setImageResource(R.drawable.banner5);

                LayoutParams imageLayoutParams = iv2.getLayoutParams();
                imageLayoutParams.height = height;
                imageLayoutParams.width = LayoutParams.MATCH_PARENT;
                iv2.setLayoutParams(imageLayoutParams);
                banners.add(advertise2);
            }
        } else {

            iv2.setImageResource(R.drawable.banner5);

            LayoutParams imageLayoutParams = iv2.getLayoutParams();
            imageLayoutParams.height = height;
            imageLayoutParams.width = LayoutParams.MATCH_PARENT;
            iv2.setLayoutParams(imageLayoutParams);
            banners.add(advertise2);
        }

        // The third slot follows the same pattern with its own fallback drawable.
        String adImagePath3 = AdImagePaths.getThirdImagePath();
        FrameLayout advertise3 = (FrameLayout) LayoutInflater.from(this.getActivity()).inflate(R.layout.advertise_fram,
                null);
        ImageView iv3 = (ImageView) advertise3.findViewById(R.id.image_view);
        if (adImagePath3 != null && adImagePath3.length() > 0) {
            File f3 = new File(adImagePath3);
            if (f3.exists()) {
                Bitmap bm3 = BitmapFactory.decodeFile(adImagePath3);
                iv3.setImageBitmap(bm3);
                LayoutParams imageLayoutParams = iv3.getLayoutParams();
                imageLayoutParams.height = height;
                imageLayoutParams.width = LayoutParams.MATCH_PARENT;
                iv3.setLayoutParams(imageLayoutParams);
                banners.add(advertise3);
            } else {

                iv3.setImageResource(R.drawable.banner6);

                LayoutParams imageLayoutParams = iv3.getLayoutParams();
                imageLayoutParams.height = height;
                imageLayoutParams.width = LayoutParams.MATCH_PARENT;
                iv3.setLayoutParams(imageLayoutParams);
                banners.add(advertise3);
            }
        } else {

            iv3.setImageResource(R.drawable.banner6);

            LayoutParams imageLayoutParams = iv3.getLayoutParams();
            imageLayoutParams.height = height;
            imageLayoutParams.width = LayoutParams.MATCH_PARENT;
            iv3.setLayoutParams(imageLayoutParams);
            banners.add(advertise3);
        }
    }

    /**
     * 填充赚钱列表
     * 
     */
    public void loadPayItems() {
        // Stored pay-list JSON takes priority: when it parses to a non-empty list, those items are
        // shown and the method returns before the fallback below.
        String payJson = PayItemStore.getPayListJson();
        if (payJson != null) {
            ArrayList items = PayItemStore.parsePayList(payJson);
            if (items != null && items.size() > 0) {
                adapter.setItems(items);
                // The notice replaces the footer text only when non-empty; otherwise the footer
                // keeps the text from its layout.
                if (PayItemStore.footerNotice != null && PayItemStore.footerNotice.length() > 0) {
                    footerText.setText(PayItemStore.footerNotice);
                }
                return;
            }
        }
        // Fallback when nothing is stored or parsing yields null or no items: one charge entry of
        // pay type 3 with zero price and amount, so the list is never left empty.
        ArrayList items = new ArrayList();
        PayItem item = new PayItem();
        item.setId(0);
        item.setPayType(3);
        item.setName(getActivity().getString(R.string.charge_paytype));
        item.setPrice(0);
        item.setAmount(0);
        item.setUnit("yuan");
        items.add(item);
        adapter.setItems(items);
        if (PayItemStore.footerNotice != null && PayItemStore.footerNotice.length() > 0) {
            footerText.setText(PayItemStore.footerNotice);
        }
    }

    @Override
    public void onClick(View v) {

        // Only rightText registers this fragment as its click listener, so other ids fall through
        // to the default branch.
        switch (v.getId()) {
            case R.id.right_text:
                Intent intent = new Intent(getActivity(), QueryBalanceActivity.class);
                startActivity(intent);
                break;

            default:
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before any view exists, which is why the receiver checks banners
        // for null before using it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.szt.download_pay");
        // Refreshes banner images in place whenever "com.szt.download_pay" is broadcast. The
        // receiver keeps a reference to this fragment until onDestroy unregisters it.
        downloadReceiver = new PayDownloadReceiver(this);
        getActivity().registerReceiver(downloadReceiver, filter);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate; removing scrollTask stops the self-reposting
        // loop, which would otherwise keep running and keep this fragment referenced.
        getActivity().unregisterReceiver(downloadReceiver);
        scrollHandler.removeCallbacks(scrollTask);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view tree is built only on the first call; later calls return the cached tree with
        // its pager position, list contents and scroll loop unchanged.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_makmoney, container, false);

            payList = (ListView) rootView.findViewById(R.id.pay_list);
            // Header and footer are added before setAdapter is called below, an order that older
            // ListView releases require.
            footerLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.money_foot, null);
            payList.addFooterView(footerLayout);
            footerText = (TextView) footerLayout.findViewById(R.id.money_foot);
            headerLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.money_head, null);
            payList.addHeaderView(headerLayout);
            bannerPager = (ViewPager) headerLayout.findViewById(R.id.view_page);
            // The list must exist before setupBanners appends pages to it.
            banners = new ArrayList();
            setupBanners();
            final BannerPagerAdapter pagerAdapter = new BannerPagerAdapter(this);
            bannerPager.setAdapter(pagerAdapter);
            bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));
            // Matches the starting value of bannerIndex, so manual and automatic paging begin from
            // the same page.
            bannerPager.setCurrentItem(300);
            // The first automatic step comes after two seconds; later steps are three seconds
            // apart because scrollTask reposts itself with that delay.
            scrollHandler.postDelayed(scrollTask, 2000);
            bannerPager.setOnTouchListener(new BannerTouchListener(this));
            adapter = new PayListAdapter(getActivity());
            payList.setAdapter(adapter);
            contentTitle = (TextView) rootView.findViewById(R.id.content_id);
            contentTitle.setText(getActivity().getString(R.string.make_money));
            rootView.findViewById(R.id.set_right_btn).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.right_icon).setVisibility(View.GONE);
            rightText = (TextView) rootView.findViewById(R.id.right_text);
            rightText.setVisibility(View.VISIBLE);
            rightText.setOnClickListener(this);
            // Called last because it writes into adapter and footerText, which are only set
            // earlier in this block.
            loadPayItems();
        }
        // 缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
