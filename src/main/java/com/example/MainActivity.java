/*
 * Runs the app's main screen: five pages in a ViewPager paired with a bottom CommonTabLayout, plus
 * a first-run user agreement dialog and a double-press Back exit. initView builds the fragments
 * and tab entries from parallel arrays, so the same index means the same page in the tab bar,
 * adapter and pager. Two listeners keep the tab bar and the pager on the same position whichever
 * one the user touches. A SharedPreferences flag decides whether the agreement dialog appears, and
 * only the confirm button sets it.
 */
package com.example;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.example.building_material.BuildingHome1Fragment;
import com.example.building_material.BuildingMaterial1Fragment;
import com.example.building_material.BuildingMaterial2Fragment;
import com.example.building_material.BuildingMaterial3Fragment;
import com.example.education.adapter.MyPagerAdapter;
import com.example.education.base.BaseActivity;
import com.example.education.base.BaseDialog;
import com.example.education.been.TabEntity;
import com.example.utils.SharedPreferencesHelper;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * Hooks into BaseActivity through setContentView, initView and initData, and reads and writes the
 * mExitTime timestamp in onKeyDown.
 */
public class MainActivity extends BaseActivity {
    private CommonTabLayout mTabLayout;// 底部导航
    private ViewPager mViewPager;// 导航下的页面
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * mTitles, the two icon arrays and the fragments added in initView are matched by index, so
     * adding or reordering a tab means changing all four in the same way.
     */
    private String[] mTitles = {"首页", "内墙类", "外墙类", "木器漆", "我的"};

    // 正常图标
    private int[] mIconUnselectIds = {
            R.mipmap.home,
            R.mipmap.third,
            R.mipmap.second,
            R.mipmap.four,
            R.mipmap.my
    };
    // 选择图标
    private int[] mIconSelectIds = {
            R.mipmap.home_selected,
            R.mipmap.third_selected,
            R.mipmap.second_selected,
            R.mipmap.four_selected,
            R.mipmap.my_selected
    };
    /**
     * Filled once per initView call with one TabEntity per title, then handed to the tab layout as
     * its tab data.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Gives the base class the layout resource to inflate; initView depends on that layout
     * containing view_pager and tab_layout.
     */
    @Override
    protected int setContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Clearing first stops a second initView call on the same instance from appending a second
        // set of five fragments.
        mFragments.clear();
        mFragments.add(new BuildingHome1Fragment());
        mFragments.add(new BuildingMaterial1Fragment());
        mFragments.add(new BuildingMaterial2Fragment());
        mFragments.add(new BuildingMaterial3Fragment());
        mFragments.add(new MyFragment());

        // 设置选项卡
        for (int i = 0; i < mTitles.length; i++) {
            // The icon arrays are indexed by the title count, so an icon array shorter than
            // mTitles would throw ArrayIndexOutOfBoundsException here.
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        // 适配ViewPager
        mViewPager = findViewById(R.id.view_pager);
        // The adapter receives the titles and fragments in the same order, so pager position i
        // shows mFragments.get(i).
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), mTitles, mFragments);
        mViewPager.setAdapter(adapter);

        // 将ViewPager与TabLayout关联
        mTabLayout = findViewById(R.id.tab_layout);
        mTabLayout.setTabData(mTabEntities);
        // With five titles the limit is 4, so every page other than the current one stays loaded
        // and is not rebuilt when the user switches tabs.
        mViewPager.setOffscreenPageLimit(mTitles.length - 1);//预加载全部
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {// 当导航页面改变时
                // A tap on tab i moves the pager to page i; the page listener below then selects
                // tab i, which keeps the two in step.
                mViewPager.setCurrentItem(position);// 滑动到选中页面
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // 当滑动ViewPager时
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Covers the swipe direction: when the user swipes the pager, the bottom tab
                // follows.
                mTabLayout.setCurrentTab(position);// 当页面改变时，导航选中对应页面

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //用户协议第一次使用才弹出
        boolean firstAggre = (boolean) SharedPreferencesHelper.get(this, "isAggrer", false);
        // The stored flag defaults to false when absent, so on first launch, or while the user has
        // not yet pressed confirm, the dialog is shown.
        if (!firstAggre) {//没有同意过
            showUserAgreementDialog();
        }

    }

    /**
     * Builds the agreement dialog from the alert_dialog_xieyi layout. Only the confirm button
     * stores agreement, so closing the dialog another way brings it back on the next initView.
     */
    private void showUserAgreementDialog() {
        final BaseDialog baseDialog = new BaseDialog(this);
        View alert_view = getLayoutInflater().inflate(R.layout.alert_dialog_xieyi, null);
        // The returned mDialog is the object that the close icon, the confirm button and the final
        // show call all use.
        BaseDialog mDialog = baseDialog.builder(alert_view);
        // The close icon hides the dialog without saving anything.
        alert_view.findViewById(R.id.alert_iv_finish).setOnClickListener(v -> mDialog.hideDialog());//关闭弹窗
        final Button alert_btn = alert_view.findViewById(R.id.alert_btn);//确定按钮
        TextView tv_xieyi = alert_view.findViewById(R.id.tv_xieyi);//弹窗提示内容

        String xieyi = "本应用尊重并保护所有使用服务用户的个人隐私权。为了给您提供更准确、更有个性化的服务，本应用会按照本隐私权政策的规定使用和披露您的个人信息。但本应用将以高度的勤勉、审慎义务对待这些信息。除本隐私权政策另有规定外，在未征得您事先许可的情况下，本应用不会将这些信息对外披露或向第三方提供。本应用会不时更新本隐私权政策。 您在同意本应用服务使用协议之时，即视为您已经同意本隐私权政策全部内容。本隐私权政策属于本应用服务使用协议不可分割的一部分。\n" +
                "\n" +
                "1. 适用范围\n" +
                "(a) 在您注册本应用帐号时，您根据本应用要求提供的个人注册信息；\n" +
                "\n" +
                "(b) 在您使用本应用网络服务，或访问本应用平台网页时，本应用自动接收并记录的您的浏览器和计算机上的信息，包括但不限于您的IP地址、浏览器的类型、使用的语言、访问日期和时间、软硬件特征信息及您需求的网页记录等数据；\n" +
                "\n" +
                "(c) 本应用通过合法途径从商业伙伴处取得的用户个人数据。\n" +
                "\n" +
                "您了解并同意，以下信息不适用本隐私权政策：\n" +
                "\n" +
                "(a) 您在使用本应用平台提供的搜索服务时输入的关键字信息；\n" +
                "\n" +
                "(b) 本应用收集到的您在本应用发布的有关信息数据，包括但不限于参与活动、成交信息及评价详情；\n" +
                "\n" +
                "(c) 违反法律规定或违反本应用规则行为及本应用已对您采取的措施。\n" +
                "\n" +
                "2. 信息使用\n" +
                "(a)本应用不会向任何无关第三方提供、出售、出租、分享或交易您的个人信息，除非事先得到您的许可，或该第三方和本应用（含本应用关联公司）单独或共同为您提供服务，且在该服务结束后，其将被禁止访问包括其以前能够访问的所有这些资料。\n" +
                "\n" +
                "(b) 本应用亦不允许任何第三方以任何手段收集、编辑、出售或者无偿传播您的个人信息。任何本应用平台用户如从事上述活动，一经发现，本应用有权立即终止与该用户的服务协议。\n" +
                "\n" +
                "(c) 为服务用户的目的，本应用可能通过使用您的个人信息，向您提供您感兴趣的信息，包括但不限于向您发出产品和服务信息，或者与本应用合作伙伴共享信息以便他们向您发送有关其产品和服务的信息（后者需要您的事先同意）。\n" +
                "\n" +
                "3. 信息披露\n" +
                "在如下情况下，本应用将依据您的个人意愿或法律的规定全部或部分的披露您的个人信息：\n" +
                "\n" +
                "(a) 经您事先同意，向第三方披露；\n" +
                "\n" +
                "(b)为提供您所要求的产品和服务，而必须和第三方分享您的个人信息；\n" +
                "\n" +
                "(c) 根据法律的有关规定，或者行政或司法机构的要求，向第三方或者行政、司法机构披露；\n" +
                "\n" +
                "(d) 如您出现违反中国有关法律、法规或者本应用服务协议或相关规则的情况，需要向第三方披露；\n" +
                "\n" +
                "(e) 如您是适格的知识产权投诉人并已提起投诉，应被投诉人要求，向被投诉人披露，以便双方处理可能的权利纠纷；\n" +
                "\n" +
                "(f) 在本应用平台上创建的某一交易中，如交易任何一方履行或部分履行了交易义务并提出信息披露请求的，本应用有权决定向该用户提供其交易对方的联系方式等必要信息，以促成交易的完成或纠纷的解决。\n" +
                "\n" +
                "(g) 其它本应用根据法律、法规或者网站政策认为合适的披露。\n" +
                "\n" +
                "4. 信息存储和交换\n" +
                "本应用收集的有关您的信息和资料将保存在本应用及（或）其关联公司的服务器上，这些信息和资料可能传送至您所在国家、地区或本应用收集信息和资料所在地的境外并在境外被访问、存储和展示。\n" +
                "\n" +
                "5. Cookie的使用\n" +
                "(a) 在您未拒绝接受cookies的情况下，本应用会在您的计算机上设定或取用cookies ，以便您能登录或使用依赖于cookies的本应用平台服务或功能。本应用使用cookies可为您提供更加周到的个性化服务，包括推广服务。\n" +
                "\n" +
                "(b) 您有权选择接受或拒绝接受cookies。您可以通过修改浏览器设置的方式拒绝接受cookies。但如果您选择拒绝接受cookies，则您可能无法登录或使用依赖于cookies的本应用网络服务或功能。\n" +
                "\n" +
                "(c) 通过本应用所设cookies所取得的有关信息，将适用本政策。\n" +
                "\n" +
                "6. 信息安全\n" +
                "(a) 本应用帐号均有安全保护功能，请妥善保管您的用户名及密码信息。本应用将通过对用户密码进行加密等安全措施确保您的信息不丢失，不被滥用和变造。尽管有前述安全措施，但同时也请您注意在信息网络上不存在“完善的安全措施”。\n" +
                "\n" +
                "(b) 在使用本应用网络服务进行网上交易时，您不可避免的要向交易对方或潜在的交易对\n" +
                "\n" +
                "7.本隐私政策的更改\n" +
                "(a)如果决定更改隐私政策，我们会在本政策中、本公司网站中以及我们认为适当的位置发布这些更改，以便您了解我们如何收集、使用您的个人信息，哪些人可以访问这些信息，以及在什么情况下我们会透露这些信息。\n" +
                "\n" +
                "(b)本公司保留随时修改本政策的权利，因此请经常查看。如对本政策作出重大更改，本公司会通过网站通知的形式告知。\n" +
                "\n" +
                "为防止向第三方披露自己的个人信息，如联络方式或者邮政地址。请您妥善保护自己的个人信息，仅在必要的情形下向他人提供。如您发现自己的个人信息泄密，尤其是本应用用户名及密码发生泄露，请您立即联络本应用客服，以便本应用采取相应措施。8. 您在使用本y应用的过程中，可能需要使用一些必要的信息或权限,若您不提供或提供的信息不完整或未开启必要权限，则无法使用本服务或在使用过程中受到限制。在使用本服务过程中，具体将向您获取的权限类别及目的分别如下：\n" +
                "(a) 存储权限\n" +
                "\n" +
                "为了保证能正常更新应用或者下载图片需要，我们会申请并访问您的存储权限；\n" +
                "\n" +
                "(b) 设备权限\n" +
                "\n" +
                "为了识别您的设备ID并保证运营商免流量服务可正常使用，我们会申请并访问您的设备权限；\n" +
                "\n" +
                "(c) 相机权限\n" +
                "\n" +
                "当您使用拍照上传图片功能时，我们会申请并访问您的相机权限；\n" +
                "\n" +
                "(d) 位置权限\n" +
                "\n" +
                "当您使用免费wifi功能时，我们会申请并访问您的位置权限，用于匹配您所在位置的Wi-Fi密码；\n" +
                "\n" +
                "(e) 通讯录权限\n" +
                "\n" +
                "当您使用连接电脑功能时，我们会申请并访问您的通讯录权限，支持备份通讯录及通话记录等信息；\n" +
                "\n" +
                "(f) 拨打电话权限\n" +
                "\n" +
                "当您使用联系我们人工客服时骂我们会申请您的拨打电话权限；";
        // Puts the full policy text into the dialog's content TextView.
        tv_xieyi.setText(xieyi);
        alert_btn.setOnClickListener(v -> {
            // Stores true under the same key that initView reads, so the dialog is not shown in
            // later runs.
            SharedPreferencesHelper.put(this, "isAggrer", true);//同意用户协议
            mDialog.hideDialog();
        });
        CheckBox alert_cb = alert_view.findViewById(R.id.alert_cb);
        alert_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ties the confirm button's enabled state to the checkbox: while the box is
                // unchecked, the button cannot be pressed.
                if (isChecked) {
                    alert_btn.setEnabled(true);
                } else {
                    alert_btn.setEnabled(false);
                }
            }
        });
        // All listeners are attached before the dialog is shown.
        mDialog.show();
    }

    /**
     * Nothing is loaded here; all setup happens in initView.
     */
    @Override
    protected void initData() {
    }

    /**
     * Handles only the Back key-down event and asks for a second press within two seconds before
     * the activity finishes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // For example, with mExitTime at 0, a press at 10000 ms gives a gap of 10000, so the
            // time is stored and the toast appears; a press at 11500 ms gives a gap of 1500, so
            // the activity finishes. A gap of exactly 2000 also finishes.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                mExitTime = System.currentTimeMillis();
                Toast.makeText(this, R.string.back, Toast.LENGTH_SHORT).show();
            } else {
                finish();
                // Resetting to 0 makes the next Back press count as a first press again.
                if (mExitTime != 0) {
                    mExitTime = 0;
                }
            }
            // Returning true consumes Back in both branches, so the default Back handling never
            // closes the activity on its own.
            return true;
        }
        // Keys other than a Back key-down are reported as not handled.
        return false;
    }

}
