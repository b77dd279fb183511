/*
 * Gives typed access to the match-choose list item layout: two text views that callers can reach
 * directly, and three bindable variables (a match entity, a sports type string and a consumer that
 * receives the match). The subclass implements the setters, and the getters here return whatever
 * was last stored. The static inflate and bind methods pass the item_intelligence_match_choose
 * layout to the data binding library. Callers get an instance either by inflating the layout or by
 * binding a view that was already inflated from it.
 */
package com.velvoto.titan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalnebex.rhine.functional.Consumer;
import com.velvoto.titan.R;
import com.velvoto.titan.mvvm.entity.MatchChooseEntity;

public abstract class ItemIntelligenceMatchChooseBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final TextView itemInetlligenceMatchChooseLeagueNameTv;

  @NonNull
  public final TextView itemIntelligenceMatchChooseDateTv;

  @Bindable
   protected MatchChooseEntity mMatch;

  @Bindable
   protected String mSportsType;

  @Bindable
   protected Consumer<MatchChooseEntity> mSendEvent;

  /**
   * The two views arrive already cast from the subclass's binding array, at slots 2 and 3.
   */
  protected ItemIntelligenceMatchChooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemInetlligenceMatchChooseLeagueNameTv, TextView itemIntelligenceMatchChooseDateTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemInetlligenceMatchChooseLeagueNameTv = itemInetlligenceMatchChooseLeagueNameTv;
    this.itemIntelligenceMatchChooseDateTv = itemIntelligenceMatchChooseDateTv;
  }

  /**
   * The implementation only stores the consumer and flags it dirty. No view depends on it, so
   * changing it repaints nothing.
   */
  public abstract void setSendEvent(@Nullable Consumer<MatchChooseEntity> sendEvent);
  @Nullable
  public Consumer<MatchChooseEntity> getSendEvent() {
    return mSendEvent;
  }

  public abstract void setSportsType(@Nullable String sportsType);
  @Nullable
  public String getSportsType() {
    return mSportsType;
  }

  public abstract void setMatch(@Nullable MatchChooseEntity match);

  @Nullable
  public MatchChooseEntity getMatch() {
    return mMatch;
  }

  /**
   * Uses the library's default binding component.
   */
  @NonNull
  public static ItemIntelligenceMatchChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemIntelligenceMatchChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout resource id, so the layout file and this class must stay paired.
    return ViewDataBinding.<ItemIntelligenceMatchChooseBinding>inflateInternal(inflater, R.layout.item_intelligence_match_choose, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add the root view itself.
   */
  @NonNull
  public static ItemIntelligenceMatchChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemIntelligenceMatchChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemIntelligenceMatchChooseBinding>inflateInternal(inflater, R.layout.item_intelligence_match_choose, null, false, component);
  }

  /**
   * For a view that was already inflated from this layout, for example a recycled list row.
   */
  @NonNull
  public static ItemIntelligenceMatchChooseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemIntelligenceMatchChooseBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemIntelligenceMatchChooseBinding)bind(component, view, R.layout.item_intelligence_match_choose);
  }
}
