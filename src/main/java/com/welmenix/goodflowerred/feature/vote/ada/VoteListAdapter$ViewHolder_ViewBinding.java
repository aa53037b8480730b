/*
 * Binds and releases the view fields of VoteListAdapter.ViewHolder, using the same eight ids and
 * types as the DiscountViewHolder binding. The constructor assigns each required view found in the
 * source. unbind clears the stored target and then nulls those fields. The timer field on the
 * holder is left untouched in both directions.
 */
package com.welmenix.goodflowerred.feature.vote.ada;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.widget.gallery.RoundedImageView;

public class VoteListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VoteListAdapter.ViewHolder target;

  @UiThread
  public VoteListAdapter$ViewHolder_ViewBinding(VoteListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the found view is not the requested class; the
    // field name in quotes identifies the failure.
    target.ivVote = Utils.findRequiredViewAsType(source, R.id.iv_vote, "field 'ivVote'", RoundedImageView.class);
    target.cvTitle = Utils.findRequiredViewAsType(source, R.id.cv_title, "field 'cvTitle'", TextView.class);
    target.tvCountDownHour = Utils.findRequiredViewAsType(source, R.id.tv_count_down_hour, "field 'tvCountDownHour'", TextView.class);
    target.tvCountDownMinute = Utils.findRequiredViewAsType(source, R.id.tv_count_down_minute, "field 'tvCountDownMinute'", TextView.class);
    target.tvCountDownSecond = Utils.findRequiredViewAsType(source, R.id.tv_count_down_second, "field 'tvCountDownSecond'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvVoteNum = Utils.findRequiredViewAsType(source, R.id.tv_vote_num, "field 'tvVoteNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoteListAdapter.ViewHolder target = this.target;
    // Guards against a second unbind, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so this binding no longer holds the holder even if later steps are
    // skipped.
    this.target = null;

    target.ivVote = null;
    target.cvTitle = null;
    target.tvCountDownHour = null;
    target.tvCountDownMinute = null;
    target.tvCountDownSecond = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvVoteNum = null;
  }
}
