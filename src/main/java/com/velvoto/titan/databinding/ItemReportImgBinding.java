/*
 * Declares the typed binding for the item_report_img layout. It holds five bindable values (add
 * and delete consumers, a show flag, a data string and a LiveData selection count), with getters
 * here and setters left to a concrete subclass. The static inflate and bind methods create or
 * attach an instance, and the short overloads fall back to DataBindingUtil's default component.
 */
package com.velvoto.titan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.dalnebex.rhine.functional.Consumer;

public abstract class ItemReportImgBinding extends ViewDataBinding {

    @Bindable
    protected Consumer<String> mAddEvent;
    @Bindable
    protected Consumer<String> mDeleteEvent;
    @Bindable
    protected Boolean mShow;
    @Bindable
    protected String mData;
    /**
     * The count is stored as a LiveData holder, not a number; this class never reads its value.
     */
    @Bindable
    protected LiveData<Integer> mSelectNum;

    /**
     * _localFieldCount is passed straight through to ViewDataBinding.
     */
    protected ItemReportImgBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Setters are abstract, so storing the value and scheduling a rebind is up to the subclass.
     */
    public abstract void setAddEvent(@Nullable com.dalnebex.rhine.functional.Consumer<java.lang.String> AddEvent);
    @Nullable
    public com.dalnebex.rhine.functional.Consumer<java.lang.String> getAddEvent() {
        return mAddEvent;
    }
    public abstract void setDeleteEvent(@Nullable com.dalnebex.rhine.functional.Consumer<java.lang.String> DeleteEvent);
    @Nullable
    public com.dalnebex.rhine.functional.Consumer<java.lang.String> getDeleteEvent() {
        return mDeleteEvent;
    }
    public abstract void setShow(@Nullable java.lang.Boolean Show);
    @Nullable
    public java.lang.Boolean getShow() {
        return mShow;
    }
    public abstract void setData(@Nullable java.lang.String Data);
    @Nullable
    public java.lang.String getData() {
        return mData;
    }
    public abstract void setSelectNum(@Nullable androidx.lifecycle.LiveData<java.lang.Integer> SelectNum);
    @Nullable
    public androidx.lifecycle.LiveData<java.lang.Integer> getSelectNum() {
        return mSelectNum;
    }
    @NonNull
    public static com.velvoto.titan.databinding.ItemReportImgBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, which is null unless one was installed through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static com.velvoto.titan.databinding.ItemReportImgBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // Inflates item_report_img and attaches it to root only when attachToRoot is true; root
        // may be null.
        return androidx.databinding.ViewDataBinding.<ItemReportImgBinding>inflateInternal(inflater, com.velvoto.titan.R.layout.item_report_img, root, attachToRoot, component);
    }
    @NonNull
    public static com.velvoto.titan.databinding.ItemReportImgBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static com.velvoto.titan.databinding.ItemReportImgBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        // Inflates with no parent and no attachment, so no parent layout parameters are applied.
        return androidx.databinding.ViewDataBinding.<ItemReportImgBinding>inflateInternal(inflater, com.velvoto.titan.R.layout.item_report_img, null, false, component);
    }
    public static com.velvoto.titan.databinding.ItemReportImgBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static com.velvoto.titan.databinding.ItemReportImgBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // Binds to an already inflated item_report_img view and returns the result through a cast
        // to this type.
        return (ItemReportImgBinding)bind(component, view, com.velvoto.titan.R.layout.item_report_img);
    }
}
