/*
 * Maps layout resource ids and view tags to binding classes, so that an inflated view can be
 * wrapped in the binding class built for its layout. Each of the 35 layouts is known by three keys
 * kept in step: its R.layout id, a local number from 1 to 35 held in INTERNAL_LAYOUT_ID_LOOKUP,
 * and a tag string of the form layout/<name>_0 held in InnerLayoutIdLookup. getDataBinder turns
 * the resource id into the local number, checks the root view's tag against the expected string
 * and constructs the matching binding. getLayoutId runs the reverse path from tag to resource id,
 * convertBrIdToString names binding variable ids, and collectDependencies returns two further
 * mappers to be used alongside this one.
 */
package com.velvoto.titan;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvoto.titan.databinding.ActivityApplyToIntelligencerBindingImpl;
import com.velvoto.titan.databinding.ActivityIntelligenceDetailBindingImpl;
import com.velvoto.titan.databinding.ActivityIntelligenceMatchChooseBindingImpl;
import com.velvoto.titan.databinding.ActivityMineFansBindingImpl;
import com.velvoto.titan.databinding.ActivityMineFollowBindingImpl;
import com.velvoto.titan.databinding.ActivityMineIntelligenceBindingImpl;
import com.velvoto.titan.databinding.ActivityMineIntelligenceListBindingImpl;
import com.velvoto.titan.databinding.ActivityMineSpecialFollowBindingImpl;
import com.velvoto.titan.databinding.ActivityNewMatchDetailBindingImpl;
import com.velvoto.titan.databinding.ActivityOtherIntelligenceBindingImpl;
import com.velvoto.titan.databinding.ActivityPdfTextNewsDetailBindingImpl;
import com.velvoto.titan.databinding.ActivityPdfTextTabBindingImpl;
import com.velvoto.titan.databinding.ActivityPicTextPdfBindingImpl;
import com.velvoto.titan.databinding.ActivityReportIntelligenceBindingImpl;
import com.velvoto.titan.databinding.ActivitySendIntelligenceBindingImpl;
import com.velvoto.titan.databinding.FragmentMatchIntelligenceBindingImpl;
import com.velvoto.titan.databinding.FragmentMineInetlligenceOwnBindingImpl;
import com.velvoto.titan.databinding.FragmentMineIntelligenceWatchBindingImpl;
import com.velvoto.titan.databinding.FragmentOtherFansBindingImpl;
import com.velvoto.titan.databinding.FragmentOtherIntelligenceBindingImpl;
import com.velvoto.titan.databinding.FragmentOtherWatchBindingImpl;
import com.velvoto.titan.databinding.FragmentPdfTextTabBindingImpl;
import com.velvoto.titan.databinding.ItemFansBindingImpl;
import com.velvoto.titan.databinding.ItemFollowBindingImpl;
import com.velvoto.titan.databinding.ItemIntelligenceMatchChooseBindingImpl;
import com.velvoto.titan.databinding.ItemIntelligenceReportBindingImpl;
import com.velvoto.titan.databinding.ItemMatchIntelligenceBindingImpl;
import com.velvoto.titan.databinding.ItemMineIntelligenceListBindingImpl;
import com.velvoto.titan.databinding.ItemMineSpecialFollowBindingImpl;
import com.velvoto.titan.databinding.ItemPdfTagImgBindingImpl;
import com.velvoto.titan.databinding.ItemPdfTextBindingImpl;
import com.velvoto.titan.databinding.ItemPersonalIntelligenceBindingImpl;
import com.velvoto.titan.databinding.ItemReportImgBindingImpl;
import com.velvoto.titan.databinding.ItemSendIntelligenceImgBindingImpl;
import com.velvoto.titan.databinding.ItemUserIntelligenceBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every table is static and filled once on class initialisation, and the
 * methods only read them afterwards, so any instance behaves like any other.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers run from 1 upward with no gaps, one per layout. 0 is left unused because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as a layout this
   * mapper does not handle.
   */
  private static final int LAYOUT_ACTIVITYAPPLYTOINTELLIGENCER = 1;

  private static final int LAYOUT_ACTIVITYINTELLIGENCEDETAIL = 2;

  private static final int LAYOUT_ACTIVITYINTELLIGENCEMATCHCHOOSE = 3;

  private static final int LAYOUT_ACTIVITYMINEFANS = 4;

  private static final int LAYOUT_ACTIVITYMINEFOLLOW = 5;

  private static final int LAYOUT_ACTIVITYMINEINTELLIGENCE = 6;

  private static final int LAYOUT_ACTIVITYMINEINTELLIGENCELIST = 7;

  private static final int LAYOUT_ACTIVITYMINESPECIALFOLLOW = 8;

  private static final int LAYOUT_ACTIVITYNEWMATCHDETAIL = 9;

  private static final int LAYOUT_ACTIVITYOTHERINTELLIGENCE = 10;

  private static final int LAYOUT_ACTIVITYPDFTEXTNEWSDETAIL = 11;

  private static final int LAYOUT_ACTIVITYPDFTEXTTAB = 12;

  private static final int LAYOUT_ACTIVITYPICTEXTPDF = 13;

  private static final int LAYOUT_ACTIVITYREPORTINTELLIGENCE = 14;

  private static final int LAYOUT_ACTIVITYSENDINTELLIGENCE = 15;

  /**
   * Fragment layouts take local numbers 16 to 22, after the 15 activity layouts.
   */
  private static final int LAYOUT_FRAGMENTMATCHINTELLIGENCE = 16;

  private static final int LAYOUT_FRAGMENTMINEINETLLIGENCEOWN = 17;

  private static final int LAYOUT_FRAGMENTMINEINTELLIGENCEWATCH = 18;

  private static final int LAYOUT_FRAGMENTOTHERFANS = 19;

  private static final int LAYOUT_FRAGMENTOTHERINTELLIGENCE = 20;

  private static final int LAYOUT_FRAGMENTOTHERWATCH = 21;

  private static final int LAYOUT_FRAGMENTPDFTEXTTAB = 22;

  /**
   * Item layouts take local numbers 23 to 35.
   */
  private static final int LAYOUT_ITEMFANS = 23;

  private static final int LAYOUT_ITEMFOLLOW = 24;

  private static final int LAYOUT_ITEMINTELLIGENCEMATCHCHOOSE = 25;

  private static final int LAYOUT_ITEMINTELLIGENCEREPORT = 26;

  private static final int LAYOUT_ITEMMATCHINTELLIGENCE = 27;

  private static final int LAYOUT_ITEMMINEINTELLIGENCELIST = 28;

  private static final int LAYOUT_ITEMMINESPECIALFOLLOW = 29;

  private static final int LAYOUT_ITEMPDFTAGIMG = 30;

  private static final int LAYOUT_ITEMPDFTEXT = 31;

  private static final int LAYOUT_ITEMPERSONALINTELLIGENCE = 32;

  private static final int LAYOUT_ITEMREPORTIMG = 33;

  private static final int LAYOUT_ITEMSENDINTELLIGENCEIMG = 34;

  /**
   * Highest local number, 35, which equals the capacity passed to both lookup tables. Adding a
   * layout needs a new constant here, a put in both tables and a new case in getDataBinder, or the
   * three keys fall out of step.
   */
  private static final int LAYOUT_ITEMUSERINTELLIGENCE = 35;

  /**
   * Keyed by R.layout resource id and valued by local number. The 35 is only a sizing hint; the
   * array grows if more entries are put.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(35);

  static {
    // Each put pairs one resource id with one local number. No two layouts may share a local
    // number, or the switch in getDataBinder would build the same binding class for both.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_apply_to_intelligencer, LAYOUT_ACTIVITYAPPLYTOINTELLIGENCER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intelligence_detail, LAYOUT_ACTIVITYINTELLIGENCEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intelligence_match_choose, LAYOUT_ACTIVITYINTELLIGENCEMATCHCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_fans, LAYOUT_ACTIVITYMINEFANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_follow, LAYOUT_ACTIVITYMINEFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_intelligence, LAYOUT_ACTIVITYMINEINTELLIGENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_intelligence_list, LAYOUT_ACTIVITYMINEINTELLIGENCELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_special_follow, LAYOUT_ACTIVITYMINESPECIALFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_match_detail, LAYOUT_ACTIVITYNEWMATCHDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_other_intelligence, LAYOUT_ACTIVITYOTHERINTELLIGENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_text_news_detail, LAYOUT_ACTIVITYPDFTEXTNEWSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_text_tab, LAYOUT_ACTIVITYPDFTEXTTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pic_text_pdf, LAYOUT_ACTIVITYPICTEXTPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report_intelligence, LAYOUT_ACTIVITYREPORTINTELLIGENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_intelligence, LAYOUT_ACTIVITYSENDINTELLIGENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_match_intelligence, LAYOUT_FRAGMENTMATCHINTELLIGENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_inetlligence_own, LAYOUT_FRAGMENTMINEINETLLIGENCEOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_intelligence_watch, LAYOUT_FRAGMENTMINEINTELLIGENCEWATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_other_fans, LAYOUT_FRAGMENTOTHERFANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_other_intelligence, LAYOUT_FRAGMENTOTHERINTELLIGENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_other_watch, LAYOUT_FRAGMENTOTHERWATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pdf_text_tab, LAYOUT_FRAGMENTPDFTEXTTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fans, LAYOUT_ITEMFANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_follow, LAYOUT_ITEMFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_intelligence_match_choose, LAYOUT_ITEMINTELLIGENCEMATCHCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_intelligence_report, LAYOUT_ITEMINTELLIGENCEREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_match_intelligence, LAYOUT_ITEMMATCHINTELLIGENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_intelligence_list, LAYOUT_ITEMMINEINTELLIGENCELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_special_follow, LAYOUT_ITEMMINESPECIALFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pdf_tag_img, LAYOUT_ITEMPDFTAGIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pdf_text, LAYOUT_ITEMPDFTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_personal_intelligence, LAYOUT_ITEMPERSONALINTELLIGENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_report_img, LAYOUT_ITEMREPORTIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_send_intelligence_img, LAYOUT_ITEMSENDINTELLIGENCEIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_intelligence, LAYOUT_ITEMUSERINTELLIGENCE);
  }

  /**
   * Builds the binding for a single root view. Ids of layouts this mapper does not list map to 0
   * and fall through to return null, leaving them to other mappers. For listed layouts the root
   * view must carry the exact tag recorded for that layout, otherwise an exception is thrown
   * instead of a binding being built over the wrong view tree.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.item_fans yields 23 (LAYOUT_ITEMFANS); any id absent from the table yields
    // the default 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the id is known to be listed here, so views of other layouts are
      // never required to carry a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag is an error for every listed layout. It is an unchecked exception, so callers
        // get no compile-time prompt to handle it.
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with a literal equal to the key stored for the same layout in
      // InnerLayoutIdLookup. The two literals must change together, or getLayoutId and this method
      // will disagree about the same view.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAPPLYTOINTELLIGENCER: {
          // equals is called on the literal, so any tag object is accepted here; a tag that is not
          // an equal String fails the match and reaches the throw below.
          if ("layout/activity_apply_to_intelligencer_0".equals(tag)) {
            return new ActivityApplyToIntelligencerBindingImpl(component, view);
          }
          // The received tag goes into the message, which shows the layout the view really came
          // from, for example layout/item_fans_0 arriving under activity_apply_to_intelligencer.
          throw new IllegalArgumentException("The tag for activity_apply_to_intelligencer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTELLIGENCEDETAIL: {
          if ("layout/activity_intelligence_detail_0".equals(tag)) {
            return new ActivityIntelligenceDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_intelligence_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTELLIGENCEMATCHCHOOSE: {
          if ("layout/activity_intelligence_match_choose_0".equals(tag)) {
            return new ActivityIntelligenceMatchChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_intelligence_match_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINEFANS: {
          if ("layout/activity_mine_fans_0".equals(tag)) {
            return new ActivityMineFansBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_fans is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINEFOLLOW: {
          if ("layout/activity_mine_follow_0".equals(tag)) {
            return new ActivityMineFollowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_follow is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINEINTELLIGENCE: {
          if ("layout/activity_mine_intelligence_0".equals(tag)) {
            return new ActivityMineIntelligenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_intelligence is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINEINTELLIGENCELIST: {
          if ("layout/activity_mine_intelligence_list_0".equals(tag)) {
            return new ActivityMineIntelligenceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_intelligence_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINESPECIALFOLLOW: {
          if ("layout/activity_mine_special_follow_0".equals(tag)) {
            return new ActivityMineSpecialFollowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_special_follow is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWMATCHDETAIL: {
          if ("layout/activity_new_match_detail_0".equals(tag)) {
            return new ActivityNewMatchDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_match_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOTHERINTELLIGENCE: {
          if ("layout/activity_other_intelligence_0".equals(tag)) {
            return new ActivityOtherIntelligenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_other_intelligence is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPDFTEXTNEWSDETAIL: {
          if ("layout/activity_pdf_text_news_detail_0".equals(tag)) {
            return new ActivityPdfTextNewsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf_text_news_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPDFTEXTTAB: {
          if ("layout/activity_pdf_text_tab_0".equals(tag)) {
            return new ActivityPdfTextTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf_text_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPICTEXTPDF: {
          if ("layout/activity_pic_text_pdf_0".equals(tag)) {
            return new ActivityPicTextPdfBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pic_text_pdf is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPORTINTELLIGENCE: {
          if ("layout/activity_report_intelligence_0".equals(tag)) {
            return new ActivityReportIntelligenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_report_intelligence is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSENDINTELLIGENCE: {
          if ("layout/activity_send_intelligence_0".equals(tag)) {
            return new ActivitySendIntelligenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_send_intelligence is invalid. Received: " + tag);
        }
        // Fragment layouts follow the same rule as activity layouts: exact tag match or
        // IllegalArgumentException.
        case  LAYOUT_FRAGMENTMATCHINTELLIGENCE: {
          if ("layout/fragment_match_intelligence_0".equals(tag)) {
            return new FragmentMatchIntelligenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_match_intelligence is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINEINETLLIGENCEOWN: {
          if ("layout/fragment_mine_inetlligence_own_0".equals(tag)) {
            return new FragmentMineInetlligenceOwnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine_inetlligence_own is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINEINTELLIGENCEWATCH: {
          if ("layout/fragment_mine_intelligence_watch_0".equals(tag)) {
            return new FragmentMineIntelligenceWatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine_intelligence_watch is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOTHERFANS: {
          if ("layout/fragment_other_fans_0".equals(tag)) {
            return new FragmentOtherFansBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_other_fans is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOTHERINTELLIGENCE: {
          if ("layout/fragment_other_intelligence_0".equals(tag)) {
            return new FragmentOtherIntelligenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_other_intelligence is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOTHERWATCH: {
          if ("layout/fragment_other_watch_0".equals(tag)) {
            return new FragmentOtherWatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_other_watch is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPDFTEXTTAB: {
          if ("layout/fragment_pdf_text_tab_0".equals(tag)) {
            return new FragmentPdfTextTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pdf_text_tab is invalid. Received: " + tag);
        }
        // Item layouts get the same check. A view inflated from item_follow but passed with the
        // item_fans id fails here, and the message carries layout/item_follow_0.
        case  LAYOUT_ITEMFANS: {
          if ("layout/item_fans_0".equals(tag)) {
            return new ItemFansBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fans is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOLLOW: {
          if ("layout/item_follow_0".equals(tag)) {
            return new ItemFollowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_follow is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINTELLIGENCEMATCHCHOOSE: {
          if ("layout/item_intelligence_match_choose_0".equals(tag)) {
            return new ItemIntelligenceMatchChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_intelligence_match_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINTELLIGENCEREPORT: {
          if ("layout/item_intelligence_report_0".equals(tag)) {
            return new ItemIntelligenceReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_intelligence_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHINTELLIGENCE: {
          if ("layout/item_match_intelligence_0".equals(tag)) {
            return new ItemMatchIntelligenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_match_intelligence is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMINEINTELLIGENCELIST: {
          if ("layout/item_mine_intelligence_list_0".equals(tag)) {
            return new ItemMineIntelligenceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mine_intelligence_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMINESPECIALFOLLOW: {
          if ("layout/item_mine_special_follow_0".equals(tag)) {
            return new ItemMineSpecialFollowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mine_special_follow is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPDFTAGIMG: {
          if ("layout/item_pdf_tag_img_0".equals(tag)) {
            return new ItemPdfTagImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pdf_tag_img is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPDFTEXT: {
          if ("layout/item_pdf_text_0".equals(tag)) {
            return new ItemPdfTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pdf_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPERSONALINTELLIGENCE: {
          if ("layout/item_personal_intelligence_0".equals(tag)) {
            return new ItemPersonalIntelligenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_personal_intelligence is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREPORTIMG: {
          if ("layout/item_report_img_0".equals(tag)) {
            return new ItemReportImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_report_img is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSENDINTELLIGENCEIMG: {
          if ("layout/item_send_intelligence_img_0".equals(tag)) {
            return new ItemSendIntelligenceImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_send_intelligence_img is invalid. Received: " + tag);
        }
        // Last case, local number 35. Every number stored in INTERNAL_LAYOUT_ID_LOOKUP has a case,
        // and each case either returns or throws, so no listed layout leaves the switch.
        case  LAYOUT_ITEMUSERINTELLIGENCE: {
          if ("layout/item_user_intelligence_0".equals(tag)) {
            return new ItemUserIntelligenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_intelligence is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is absent from INTERNAL_LAYOUT_ID_LOOKUP; null here means
    // this mapper has no binding for that layout.
    return null;
  }

  /**
   * Variant taking several root views for one layout. Null or empty input returns null at once,
   * before any lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same id translation as the single-view method: 0 for unlisted layouts skips the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not touched.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same null-tag rule as the single-view method, applied to views[0].
        throw new RuntimeException("view must have a tag");
      }
    }
    // No layout here is matched to a multi-view binding, so every path that does not throw ends
    // here with null, whether the id was listed or not.
    return null;
  }

  /**
   * Reverse lookup from a tag string to its R.layout id, through InnerLayoutIdLookup.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 without touching the map. 0 is also the result for an unknown tag, so
    // callers cannot tell the two cases apart.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/item_fans_0" returns R.layout.item_fans, while "layout/item_fans_1" or any
    // other unlisted string gets null from the map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test comes before unboxing, since unboxing a missing Integer would throw
    // NullPointerException; unknown tags become 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name through InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 15 have names; any other id, negative or 16 and up, gets null from SparseArray.get,
    // and that null is returned unchanged.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of other packages whose bindings may be needed next to this one. Each call
   * builds a new list holding new mapper instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two entries added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Mapper from the data binding library's base adapters package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper of a second application package, written with its full name because its simple name,
    // DataBinderMapperImpl, is the same as this class.
    result.add(new com.dalnebex.rhine.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps binding variable ids to their names. As a nested class it is initialised on first use, so
   * its static block runs the first time convertBrIdToString reads sKeys, not when the outer class
   * loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 16 fits ids 0 through 15 exactly.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(16);

    static {
      // Id 0 carries the name _all; ids 1 to 15 follow in alphabetical order of their names, from
      // activity to sportsType.
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "addEvent");
      sKeys.put(3, "btnEvent");
      sKeys.put(4, "data");
      sKeys.put(5, "deleteEvent");
      sKeys.put(6, "fragment");
      sKeys.put(7, "headEvent");
      sKeys.put(8, "index");
      sKeys.put(9, "itemEvent");
      sKeys.put(10, "match");
      sKeys.put(11, "selectIndex");
      sKeys.put(12, "selectNum");
      sKeys.put(13, "sendEvent");
      sKeys.put(14, "show");
      // Highest named id; convertBrIdToString returns null for anything above it.
      sKeys.put(15, "sportsType");
    }
  }

  /**
   * Maps tag strings to R.layout ids for getLayoutId, the reverse of the tag check in
   * getDataBinder. Like InnerBrLookup it is filled on first use, here the first getLayoutId call
   * with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are matched as whole, case-sensitive strings. The 35 is a sizing hint, which HashMap
     * rounds up to a power of two.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(35);

    static {
      // Every key ends in _0 and names the same layout as its value. With
      // INTERNAL_LAYOUT_ID_LOOKUP this gives a round trip: layout/item_fans_0 gives
      // R.layout.item_fans, which gives local number 23, whose case expects that same tag.
      sKeys.put("layout/activity_apply_to_intelligencer_0", R.layout.activity_apply_to_intelligencer);
      sKeys.put("layout/activity_intelligence_detail_0", R.layout.activity_intelligence_detail);
      sKeys.put("layout/activity_intelligence_match_choose_0", R.layout.activity_intelligence_match_choose);
      sKeys.put("layout/activity_mine_fans_0", R.layout.activity_mine_fans);
      sKeys.put("layout/activity_mine_follow_0", R.layout.activity_mine_follow);
      sKeys.put("layout/activity_mine_intelligence_0", R.layout.activity_mine_intelligence);
      sKeys.put("layout/activity_mine_intelligence_list_0", R.layout.activity_mine_intelligence_list);
      sKeys.put("layout/activity_mine_special_follow_0", R.layout.activity_mine_special_follow);
      sKeys.put("layout/activity_new_match_detail_0", R.layout.activity_new_match_detail);
      sKeys.put("layout/activity_other_intelligence_0", R.layout.activity_other_intelligence);
      sKeys.put("layout/activity_pdf_text_news_detail_0", R.layout.activity_pdf_text_news_detail);
      sKeys.put("layout/activity_pdf_text_tab_0", R.layout.activity_pdf_text_tab);
      sKeys.put("layout/activity_pic_text_pdf_0", R.layout.activity_pic_text_pdf);
      sKeys.put("layout/activity_report_intelligence_0", R.layout.activity_report_intelligence);
      sKeys.put("layout/activity_send_intelligence_0", R.layout.activity_send_intelligence);
      sKeys.put("layout/fragment_match_intelligence_0", R.layout.fragment_match_intelligence);
      // Key and value spell the layout name as it stands, matching the literal in the
      // LAYOUT_FRAGMENTMINEINETLLIGENCEOWN case; any change must touch all of them.
      sKeys.put("layout/fragment_mine_inetlligence_own_0", R.layout.fragment_mine_inetlligence_own);
      sKeys.put("layout/fragment_mine_intelligence_watch_0", R.layout.fragment_mine_intelligence_watch);
      sKeys.put("layout/fragment_other_fans_0", R.layout.fragment_other_fans);
      sKeys.put("layout/fragment_other_intelligence_0", R.layout.fragment_other_intelligence);
      sKeys.put("layout/fragment_other_watch_0", R.layout.fragment_other_watch);
      sKeys.put("layout/fragment_pdf_text_tab_0", R.layout.fragment_pdf_text_tab);
      sKeys.put("layout/item_fans_0", R.layout.item_fans);
      sKeys.put("layout/item_follow_0", R.layout.item_follow);
      sKeys.put("layout/item_intelligence_match_choose_0", R.layout.item_intelligence_match_choose);
      sKeys.put("layout/item_intelligence_report_0", R.layout.item_intelligence_report);
      sKeys.put("layout/item_match_intelligence_0", R.layout.item_match_intelligence);
      sKeys.put("layout/item_mine_intelligence_list_0", R.layout.item_mine_intelligence_list);
      sKeys.put("layout/item_mine_special_follow_0", R.layout.item_mine_special_follow);
      sKeys.put("layout/item_pdf_tag_img_0", R.layout.item_pdf_tag_img);
      sKeys.put("layout/item_pdf_text_0", R.layout.item_pdf_text);
      sKeys.put("layout/item_personal_intelligence_0", R.layout.item_personal_intelligence);
      sKeys.put("layout/item_report_img_0", R.layout.item_report_img);
      sKeys.put("layout/item_send_intelligence_img_0", R.layout.item_send_intelligence_img);
      // Last of 35 entries, one per layout constant. A layout listed here but missing from
      // INTERNAL_LAYOUT_ID_LOOKUP would resolve by tag, yet getDataBinder would return null for
      // its id.
      sKeys.put("layout/item_user_intelligence_0", R.layout.item_user_intelligence);
    }
  }
}
