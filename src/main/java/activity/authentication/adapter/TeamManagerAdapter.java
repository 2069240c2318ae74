/*
 * Binds a list of team records into rows of the refreshable list, filling avatar, name, intro,
 * joined service-area names and a star score for each row. Each row's team_del button gets a
 * rounded background coloured by the global theme flag, and its clicks go to the TeamClickListener
 * given to the constructor, with the row position stored as the view's tag. Whole-row taps go
 * through a separate OnItemClickListener, which each holder captures when it is created, so
 * setOnItemClickListener has to be called before rows are built. setData swaps the list, and
 * insert, remove and clear act on whichever list is current.
 */
package activity.authentication.adapter;

import activity.LaunchActivity;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bean.team.TeamDataData;
import bean.team.TeamDataDataServiceArea;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;
import com.example.gaoxin.goodorderreceiving.R;

import custom.StarBar;

import java.util.List;

import util.DensityUtil;

public class TeamManagerAdapter extends BaseRecyclerAdapter<TeamManagerAdapter.SimpleAdapterViewHolder> implements View.OnClickListener {
    /**
     * Copied into each holder at construction, so setting a new listener later does not reach
     * holders that already exist.
     */
    private OnItemClickListener mClickListener;
    /**
     * Receives only team_del clicks, routed through this adapter's own onClick.
     */
    public TeamClickListener teamClickListener;

    public interface TeamClickListener {
        void teamClickListener(View view);
    }

    private List<TeamDataData> list;
    private Context context;

    public TeamManagerAdapter(List<TeamDataData> list, Context context, TeamClickListener teamClickListener) {
        this.teamClickListener = teamClickListener;
        this.list = list;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder holder, int position, boolean isItem) {
        // With recycling off, a holder is never reused for another row, so the fields below that
        // are set only when non-null cannot show values left over from a different team.
        holder.setIsRecyclable(false);
        TeamDataData data = list.get(position);
        // A theme flag of 0 selects status_bar_color and any other value selects golden. Both
        // branches build the same rectangle with 5dp corners, converted to pixels for the screen
        // density. The empty state set passed to addState matches every state, so the colour never
        // changes on press.
        if (LaunchActivity.theme_color_derma == 0) {
            GradientDrawable myGradientDrawable = new GradientDrawable();
            StateListDrawable stateListDrawable = new StateListDrawable();
            myGradientDrawable.setShape(GradientDrawable.RECTANGLE);
            myGradientDrawable.setColor(context.getResources().getColor(R.color.status_bar_color));
            myGradientDrawable.setCornerRadius(DensityUtil.dip2px(context, 5));
            stateListDrawable.addState(new int[]{}, myGradientDrawable);
            holder.team_del.setBackgroundDrawable(stateListDrawable);
        } else {
            GradientDrawable myGradientDrawable = new GradientDrawable();
            StateListDrawable stateListDrawable = new StateListDrawable();
            myGradientDrawable.setShape(GradientDrawable.RECTANGLE);
            myGradientDrawable.setColor(context.getResources().getColor(R.color.font_color_golden));
            myGradientDrawable.setCornerRadius(DensityUtil.dip2px(context, 5));
            stateListDrawable.addState(new int[]{}, myGradientDrawable);
            holder.team_del.setBackgroundDrawable(stateListDrawable);
        }

        if (data != null) {
            if (data.getAvatar() != null) {
                Glide.with(context).load(data.getAvatar()).placeholder(R.drawable.master_img).crossFade().into(holder.team_img);
            }

            if (data.getName() != null) {
                holder.team_name.setText(data.getName());
            }

            if (data.getIntro() != null) {
                holder.team_intro.setText(data.getIntro());
            }
            // Joins the area names with single spaces and skips null entries, null areas and null
            // names. For example, areas [A, null, B] give "A B". A null or empty list gives "",
            // which is still set so the field is cleared.
            StringBuffer stringBuffer = new StringBuffer();
            if (data.getService_area() != null && data.getService_area().size() > 0) {
                for (int i = 0; i < data.getService_area().size(); i++) {
                    if (data.getService_area().get(i) != null && data.getService_area().get(i).getArea() != null && data.getService_area().get(i).getArea().getName() != null) {
                        if (stringBuffer.length() > 0) {
                            stringBuffer.append(" ");
                        }
                        stringBuffer.append(data.getService_area().get(i).getArea().getName());
                    }
                }
            }
            holder.team_address.setText(stringBuffer.toString());

            // The score arrives as a string and is parsed to a float; an empty or null score
            // leaves the bar untouched, and non-numeric text makes Float.parseFloat throw
            // NumberFormatException.
            if (data.getTotal_score() != null && !data.getTotal_score().equals("")) {
                holder.starBar.setStarMark(Float.parseFloat(data.getTotal_score()));
                holder.starBar.setClickStar(false);
            }
            // The adapter itself is the listener, and the tag carries the bound position so
            // whoever receives the view can tell which team was tapped.
            holder.team_del.setOnClickListener(this);
            holder.team_del.setTag(position);
        }

    }

    @Override
    public int getAdapterItemViewType(int position) {
        if (list != null && list.size() > 0) {
            return list.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getAdapterItemCount() {
        return list.size();
    }

    @Override
    public SimpleAdapterViewHolder getViewHolder(View view) {
        // Wraps an already inflated view with type 0 and the current item listener.
        return new SimpleAdapterViewHolder(view, 0, true, mClickListener);
    }


    //    传入得到的数据，通知adapter进行更新
    public void setData(List<TeamDataData> list) {
        // Keeps the caller's list by reference, so later insert, remove and clear calls change
        // that same list.
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_manager, parent, false);
        SimpleAdapterViewHolder holder = new SimpleAdapterViewHolder(v, viewType, true, mClickListener);
        return holder;
    }

    @Override
    public void onClick(View v) {
        // teamClickListener has to be non-null, since the call is made without a check.
        teamClickListener.teamClickListener(v);
    }


    /**
     * Looks up its child views once in init; the ViewType and isItem arguments are not used there.
     */
    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView team_img;
        public TextView team_address;
        public TextView team_name;
        public TextView team_intro;
        public TextView team_del;
        public StarBar starBar;


        private OnItemClickListener mListener;

        public SimpleAdapterViewHolder(View itemView, int ViewType, boolean isItem, OnItemClickListener listener) {
            super(itemView);
            init(itemView, ViewType, isItem);
            mListener = listener;
            itemView.setOnClickListener(this);
        }

        private void init(View itemView, int ViewType, boolean isItem) {
            team_img = (ImageView) itemView.findViewById(R.id.team_img);
            team_name = (TextView) itemView.findViewById(R.id.team_name);
            team_intro = (TextView) itemView.findViewById(R.id.team_intro);
            team_address = (TextView) itemView.findViewById(R.id.team_address);
            team_del = (TextView) itemView.findViewById(R.id.team_del);
            starBar = (StarBar) itemView.findViewById(R.id.starBar);
        }

        @Override
        public void onClick(View v) {
            // Needs a listener to have been set on the adapter before this holder was created.
            mListener.onItemClick(v, getPosition());
        }
    }


    public void insert(TeamDataData data, int position) {
        // Passes the adapter's current list to the inherited helper, so the list last given to the
        // constructor or setData is the one changed.
        insert(list, data, position);
    }


    public void remove(int position) {
        remove(list, position);
    }

    public void clear() {
        clear(list);
    }


    public TeamDataData getItem(int position) {
        // A position at or past the end yields null, while a negative position reaches list.get
        // and throws IndexOutOfBoundsException.
        if (position < list.size())
            return list.get(position);
        else
            return null;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }


}
