/*
 * Shows a notice screen: a title and a list of text items, both taken from the starting Intent's
 * extras "tips_title" and "tips_content_list". The extras are read into fields in
 * dealLogicBeforeInitView and only used in dealLogicAfterInitView, so that hook must run first,
 * after initView has found the views. The list goes into a NeedAttentionAdapter, and the back
 * arrow closes the screen.
 */
package activity.price_order;

import activity.price_order.adapter.NeedAttentionAdapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.gaoxin.goodorderreceiving.BaseActivity;
import com.example.gaoxin.goodorderreceiving.R;

import java.util.List;

/**
 * 功能：注意事项
 */

public class AttentionThingsActivity extends BaseActivity {
    private Context context;
    private LinearLayout virtual_keyboard_view;//虚拟键盘View
    private LinearLayout status_bar;//沉浸式状态栏 
    private ImageView back;//返回键
    private TextView need_attention_text;//注意标题
    private ListView need_attention_listview;
    private NeedAttentionAdapter needAttentionAdapter;

    private String tips_title;
    private List<String> tips_content_list;
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_price_note);
        // Kept so that setBottomView and the adapter receive this activity as their Context.
        this.context=this;
    }

    @Override
    public void dealLogicBeforeInitView() {
        tips_title=getIntent().getStringExtra("tips_title");
        // Unchecked cast of the serializable extra. If the extra is absent this is null, which the
        // adapter treats as an empty list.
        tips_content_list= (List<String>) getIntent().getSerializableExtra("tips_content_list");
    }

    @Override
    public void initView() {
        status_bar=(LinearLayout)findViewById(R.id.status_bar);
        back=(ImageView)findViewById(R.id.back);//返回键
        need_attention_text=(TextView)findViewById(R.id.need_attention_text);//注意标题
        need_attention_listview=(ListView)findViewById(R.id.need_attention_listview);
        virtual_keyboard_view=(LinearLayout)findViewById(R.id.virtual_keyboard_view);
    }

    @Override
    public void dealLogicAfterInitView() {
        //沉浸式状态栏
        setStatusBar(status_bar);
        // The virtual keyboard view is handed to the base class together with the context stored
        // in setContentLayout, which must therefore have run already.
        setBottomView(virtual_keyboard_view,context);
        //注意事项列表
        needAttentionAdapter=new NeedAttentionAdapter(context);
        // The adapter is attached first. setData then calls notifyDataSetChanged, so the list
        // redraws with the rows.
        need_attention_listview.setAdapter(needAttentionAdapter);
        needAttentionAdapter.setData(tips_content_list);
        //注意事项标题
        need_attention_text.setText(tips_title);
        //注册事件
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is handled; any other view id is ignored.
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
        }
    }
}
