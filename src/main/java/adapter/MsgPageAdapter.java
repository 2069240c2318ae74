/*
 * Adds nothing to GuideViewPagerAdapter; the two message pages page exactly like its one view per
 * page.
 */
package adapter;

import android.view.View;

import java.util.List;

/**
 * 消息页的ViewPager适配器：第0页订单通知，第1页系统通知（每页一个View，同 GuideViewPagerAdapter）
 */
public class MsgPageAdapter extends GuideViewPagerAdapter {

    public MsgPageAdapter(List<View> views) {
        super(views);
    }
}
