/*
 * Gives typed access to the views of the activity_send_intelligence layout and holds a
 * SendIntelligenceActivity variable for its binding expressions. Callers get an instance only
 * through the static inflate and bind factories, which pass the layout id to ViewDataBinding.
 * ViewDataBinding builds the concrete subclass, and that subclass's constructor passes every view
 * up to the constructor here. The subclass implements setActivity, while getActivity only reads
 * the shared mActivity field. Each view field is assigned once at construction, so every view can
 * be reached as soon as inflate or bind returns.
 */
package com.velvoto.titan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceActivity;

/**
 * Abstract because the code that pushes mActivity into the views lives in a subclass; this type
 * fixes only the view fields, the variable and the factories.
 */
public abstract class ActivitySendIntelligenceBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox reFundCk;

  @NonNull
  public final ConstraintLayout reFundLyt;

  @NonNull
  public final ConstraintLayout sendInetlligenceBetDCZQLyt;

  @NonNull
  public final ConstraintLayout sendInetlligenceBetJCLQLyt;

  @NonNull
  public final ConstraintLayout sendInetlligenceBetJCZQLyt;

  @NonNull
  public final TextView sendInetlligenceBetJCZQTipTv;

  @NonNull
  public final EditText sendInetlligenceContentEv;

  @NonNull
  public final TextView sendInetlligenceHelpTv;

  @NonNull
  public final RecyclerView sendInetlligenceImgsRcycle;

  @NonNull
  public final EditText sendInetlligenceInfoEv;

  @NonNull
  public final EditText sendInetlligenceTitleEv;

  @NonNull
  public final View sendInetlligenceTitleEvFadeView;

  @NonNull
  public final TableLayout sendIntelligenceBetDCZQ;

  @NonNull
  public final ConstraintLayout sendIntelligenceBetDCZQGuestLyt;

  @NonNull
  public final ConstraintLayout sendIntelligenceBetDCZQHomeLyt;

  @NonNull
  public final TableLayout sendIntelligenceBetJCLQTab;

  @NonNull
  public final TableLayout sendIntelligenceBetJCZQ;

  @NonNull
  public final ConstraintLayout sendIntelligenceBetLyt;

  @NonNull
  public final TextView sendIntelligenceDCZQGuestTv;

  @NonNull
  public final TextView sendIntelligenceDCZQHomeTv;

  @NonNull
  public final CheckBox sendIntelligenceFreeIv;

  @NonNull
  public final TextView sendIntelligenceFreeTv;

  @NonNull
  public final RelativeLayout sendIntelligenceHeaderLyt;

  @NonNull
  public final TextView sendIntelligenceHeaderMatchDateTv;

  @NonNull
  public final TextView sendIntelligenceHeaderMatchNameTv;

  @NonNull
  public final TextView sendIntelligenceHeaderMatchTimeTv;

  @NonNull
  public final TextView sendIntelligenceHeaderTitleTopTv;

  @NonNull
  public final TextView sendIntelligencePirceCountTv;

  @NonNull
  public final CheckBox sendIntelligencePirceFreeIv;

  @NonNull
  public final CheckBox sendIntelligencePircePriceIv;

  @NonNull
  public final TextView sendIntelligencePircePriceTv;

  @NonNull
  public final ConstraintLayout sendIntelligencePriceLyt;

  @Bindable
  protected SendIntelligenceActivity mActivity;

  /**
   * Receives views the subclass has already found; _localFieldCount sizes ViewDataBinding's table
   * of observed fields for that subclass.
   */
  protected ActivitySendIntelligenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox reFundCk, ConstraintLayout reFundLyt, ConstraintLayout sendInetlligenceBetDCZQLyt,
      ConstraintLayout sendInetlligenceBetJCLQLyt, ConstraintLayout sendInetlligenceBetJCZQLyt,
      TextView sendInetlligenceBetJCZQTipTv, EditText sendInetlligenceContentEv,
      TextView sendInetlligenceHelpTv, RecyclerView sendInetlligenceImgsRcycle,
      EditText sendInetlligenceInfoEv, EditText sendInetlligenceTitleEv,
      View sendInetlligenceTitleEvFadeView, TableLayout sendIntelligenceBetDCZQ,
      ConstraintLayout sendIntelligenceBetDCZQGuestLyt,
      ConstraintLayout sendIntelligenceBetDCZQHomeLyt, TableLayout sendIntelligenceBetJCLQTab,
      TableLayout sendIntelligenceBetJCZQ, ConstraintLayout sendIntelligenceBetLyt,
      TextView sendIntelligenceDCZQGuestTv, TextView sendIntelligenceDCZQHomeTv,
      CheckBox sendIntelligenceFreeIv, TextView sendIntelligenceFreeTv,
      RelativeLayout sendIntelligenceHeaderLyt, TextView sendIntelligenceHeaderMatchDateTv,
      TextView sendIntelligenceHeaderMatchNameTv, TextView sendIntelligenceHeaderMatchTimeTv,
      TextView sendIntelligenceHeaderTitleTopTv, TextView sendIntelligencePirceCountTv,
      CheckBox sendIntelligencePirceFreeIv, CheckBox sendIntelligencePircePriceIv,
      TextView sendIntelligencePircePriceTv, ConstraintLayout sendIntelligencePriceLyt) {
    super(_bindingComponent, _root, _localFieldCount);
    // Only assignments happen here: no listeners or values are set, so each view keeps the state
    // the layout gave it.
    this.reFundCk = reFundCk;
    this.reFundLyt = reFundLyt;
    this.sendInetlligenceBetDCZQLyt = sendInetlligenceBetDCZQLyt;
    this.sendInetlligenceBetJCLQLyt = sendInetlligenceBetJCLQLyt;
    this.sendInetlligenceBetJCZQLyt = sendInetlligenceBetJCZQLyt;
    this.sendInetlligenceBetJCZQTipTv = sendInetlligenceBetJCZQTipTv;
    this.sendInetlligenceContentEv = sendInetlligenceContentEv;
    this.sendInetlligenceHelpTv = sendInetlligenceHelpTv;
    this.sendInetlligenceImgsRcycle = sendInetlligenceImgsRcycle;
    this.sendInetlligenceInfoEv = sendInetlligenceInfoEv;
    this.sendInetlligenceTitleEv = sendInetlligenceTitleEv;
    this.sendInetlligenceTitleEvFadeView = sendInetlligenceTitleEvFadeView;
    this.sendIntelligenceBetDCZQ = sendIntelligenceBetDCZQ;
    this.sendIntelligenceBetDCZQGuestLyt = sendIntelligenceBetDCZQGuestLyt;
    this.sendIntelligenceBetDCZQHomeLyt = sendIntelligenceBetDCZQHomeLyt;
    this.sendIntelligenceBetJCLQTab = sendIntelligenceBetJCLQTab;
    this.sendIntelligenceBetJCZQ = sendIntelligenceBetJCZQ;
    this.sendIntelligenceBetLyt = sendIntelligenceBetLyt;
    this.sendIntelligenceDCZQGuestTv = sendIntelligenceDCZQGuestTv;
    this.sendIntelligenceDCZQHomeTv = sendIntelligenceDCZQHomeTv;
    this.sendIntelligenceFreeIv = sendIntelligenceFreeIv;
    this.sendIntelligenceFreeTv = sendIntelligenceFreeTv;
    this.sendIntelligenceHeaderLyt = sendIntelligenceHeaderLyt;
    this.sendIntelligenceHeaderMatchDateTv = sendIntelligenceHeaderMatchDateTv;
    this.sendIntelligenceHeaderMatchNameTv = sendIntelligenceHeaderMatchNameTv;
    this.sendIntelligenceHeaderMatchTimeTv = sendIntelligenceHeaderMatchTimeTv;
    this.sendIntelligenceHeaderTitleTopTv = sendIntelligenceHeaderTitleTopTv;
    this.sendIntelligencePirceCountTv = sendIntelligencePirceCountTv;
    this.sendIntelligencePirceFreeIv = sendIntelligencePirceFreeIv;
    this.sendIntelligencePircePriceIv = sendIntelligencePircePriceIv;
    this.sendIntelligencePircePriceTv = sendIntelligencePircePriceTv;
    this.sendIntelligencePriceLyt = sendIntelligencePriceLyt;
  }

  /**
   * Returns whatever was last stored in mActivity, or null if nothing was; it does not look up the
   * hosting activity.
   */
  @Nullable
  public SendIntelligenceActivity getActivity() {
    return mActivity;
  }

  /**
   * Abstract so the concrete binding decides how a new activity reaches the views; the annotation
   * allows null.
   */
  public abstract void setActivity(@Nullable SendIntelligenceActivity activity);

  /**
   * Follows LayoutInflater rules: root supplies layout params, and the new view is added to root
   * only when attachToRoot is true; it delegates using the default component.
   */
  @NonNull
  public static ActivitySendIntelligenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySendIntelligenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This call and the two-argument variant both name R.layout.activity_send_intelligence, so
    // every inflate path returns a binding for this layout.
    return ViewDataBinding.<ActivitySendIntelligenceBinding>inflateInternal(inflater, R.layout.activity_send_intelligence, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySendIntelligenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Suits use without a parent: it delegates to the component overload, which inflates with a
    // null root and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySendIntelligenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, LayoutInflater ignores the layout_ attributes on the top view, so a caller
    // that adds it to a parent must supply params.
    return ViewDataBinding.<ActivitySendIntelligenceBinding>inflateInternal(inflater, R.layout.activity_send_intelligence, null, false, component);
  }

  public static ActivitySendIntelligenceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySendIntelligenceBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the common supertype, so this cast narrows it; the cast only
    // holds when the view came from activity_send_intelligence, the layout id passed for the
    // lookup.
    return (ActivitySendIntelligenceBinding)bind(component, view, R.layout.activity_send_intelligence);
  }
}
