/*
 * Maps Android layout resource ids and root view tags to binding classes for seventeen layouts. A
 * static block fills INTERNAL_LAYOUT_ID_LOOKUP from R.layout ids to the local LAYOUT_ codes, and
 * getDataBinder for a single view uses that code to pick a case, checks that the view tag equals
 * the "layout/<name>_0" string for that layout, and constructs the matching BindingImpl.
 * getLayoutId goes the other way, from tag string to R.layout id, through the InnerLayoutIdLookup
 * map, and convertBrIdToString turns BR ids into names through InnerBrLookup. The array form of
 * getDataBinder never builds a binding; it only returns null or throws. collectDependencies
 * returns a one-element list holding the base adapters mapper.
 */
package com.torlera.acbo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torlera.acbo.databinding.ActivityAboutUsBindingImpl;
import com.torlera.acbo.databinding.ActivityAnimeDetailBindingImpl;
import com.torlera.acbo.databinding.ActivityContactBindingImpl;
import com.torlera.acbo.databinding.ActivityGengDetailBindingImpl;
import com.torlera.acbo.databinding.ActivityMainBindingImpl;
import com.torlera.acbo.databinding.ActivitySplashAdBindingImpl;
import com.torlera.acbo.databinding.ActivitySplashBindingImpl;
import com.torlera.acbo.databinding.ActivityUpgradeBindingImpl;
import com.torlera.acbo.databinding.ActivityWebviewBindingImpl;
import com.torlera.acbo.databinding.FragmentClassBindingImpl;
import com.torlera.acbo.databinding.FragmentHomepageBindingImpl;
import com.torlera.acbo.databinding.FragmentKnowBindingImpl;
import com.torlera.acbo.databinding.FragmentMineBindingImpl;
import com.torlera.acbo.databinding.ItemAnimeCollectBindingImpl;
import com.torlera.acbo.databinding.ItemGengBindingImpl;
import com.torlera.acbo.databinding.LayoutEmptyCollectBindingImpl;
import com.torlera.acbo.databinding.LayoutEngineToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances hold no state of their own; every table they read is static and is filled once while
 * the class or its nested classes initialize.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local codes 1 to 17, one per bound layout; they are private and only serve as case labels in
     * the single-view getDataBinder switch.
     */
    private static final int LAYOUT_ACTIVITYABOUTUS = 1;
    private static final int LAYOUT_ACTIVITYANIMEDETAIL = 2;
    private static final int LAYOUT_ACTIVITYCONTACT = 3;
    private static final int LAYOUT_ACTIVITYGENGDETAIL = 4;
    private static final int LAYOUT_ACTIVITYMAIN = 5;
    private static final int LAYOUT_ACTIVITYSPLASH = 6;
    private static final int LAYOUT_ACTIVITYSPLASHAD = 7;
    private static final int LAYOUT_ACTIVITYUPGRADE = 8;
    private static final int LAYOUT_ACTIVITYWEBVIEW = 9;
    private static final int LAYOUT_FRAGMENTCLASS = 10;
    private static final int LAYOUT_FRAGMENTHOMEPAGE = 11;
    private static final int LAYOUT_FRAGMENTKNOW = 12;
    private static final int LAYOUT_FRAGMENTMINE = 13;
    private static final int LAYOUT_ITEMANIMECOLLECT = 14;
    private static final int LAYOUT_ITEMGENG = 15;
    private static final int LAYOUT_LAYOUTEMPTYCOLLECT = 16;
    private static final int LAYOUT_LAYOUTENGINETOOLBAR = 17;
    /**
     * Keyed by R.layout id, valued by the LAYOUT_ constants that the switch in getDataBinder uses.
     * SparseIntArray.get returns 0 for a missing key, so 0 means the layout is not one of these.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

    /**
     * Single-view form. An id that was never put in the lookup gets 0, skips the whole block and
     * returns null; a known id with a null tag throws RuntimeException; a known id whose tag
     * differs from the expected string throws IllegalArgumentException naming the layout.
     */
    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        // Translates the resource id into the local code; any id outside these seventeen layouts
        // comes back as 0 and fails the test below.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read only after the id is known to be handled, so views of unrelated
            // layouts never need a tag.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case either returns a new binding or throws, and the lookup only stores codes
            // 1 to 17, so control never falls out of this switch.
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYABOUTUS:
                    // The literal is compared with equals on the string side, so a tag that is not
                    // a String, or a String with another suffix such as _1, never matches and goes
                    // to the throw.
                    if ("layout/activity_about_us_0".equals(tag)) {
                        return new ActivityAboutUsBindingImpl(dataBindingComponent, view);
                    }
                    // The message echoes the received tag so a wrong or stale layout file can be
                    // told apart from a wrong layout id.
                    throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYANIMEDETAIL:
                    if ("layout/activity_anime_detail_0".equals(tag)) {
                        return new ActivityAnimeDetailBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_anime_detail is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYCONTACT:
                    if ("layout/activity_contact_0".equals(tag)) {
                        return new ActivityContactBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_contact is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYGENGDETAIL:
                    if ("layout/activity_geng_detail_0".equals(tag)) {
                        return new ActivityGengDetailBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_geng_detail is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYMAIN:
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYSPLASH:
                    if ("layout/activity_splash_0".equals(tag)) {
                        return new ActivitySplashBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYSPLASHAD:
                    if ("layout/activity_splash_ad_0".equals(tag)) {
                        return new ActivitySplashAdBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash_ad is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYUPGRADE:
                    if ("layout/activity_upgrade_0".equals(tag)) {
                        return new ActivityUpgradeBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_upgrade is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYWEBVIEW:
                    if ("layout/activity_webview_0".equals(tag)) {
                        return new ActivityWebviewBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTCLASS:
                    if ("layout/fragment_class_0".equals(tag)) {
                        return new FragmentClassBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_class is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTHOMEPAGE:
                    if ("layout/fragment_homepage_0".equals(tag)) {
                        return new FragmentHomepageBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_homepage is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTKNOW:
                    if ("layout/fragment_know_0".equals(tag)) {
                        return new FragmentKnowBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_know is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTMINE:
                    if ("layout/fragment_mine_0".equals(tag)) {
                        return new FragmentMineBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
                case LAYOUT_ITEMANIMECOLLECT:
                    if ("layout/item_anime_collect_0".equals(tag)) {
                        return new ItemAnimeCollectBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_anime_collect is invalid. Received: " + tag);
                case LAYOUT_ITEMGENG:
                    if ("layout/item_geng_0".equals(tag)) {
                        return new ItemGengBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_geng is invalid. Received: " + tag);
                case LAYOUT_LAYOUTEMPTYCOLLECT:
                    if ("layout/layout_empty_collect_0".equals(tag)) {
                        return new LayoutEmptyCollectBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_empty_collect is invalid. Received: " + tag);
                case LAYOUT_LAYOUTENGINETOOLBAR:
                    if ("layout/layout_engine_toolbar_0".equals(tag)) {
                        return new LayoutEngineToolbarBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_engine_toolbar is invalid. Received: " + tag);
            }
        }
        // Reached only when the lookup returned 0 or less, because every case above returns or
        // throws.
        return null;
    }

    /**
     * Multi-view form; it consults the same lookup but constructs no binding for any layout here.
     * A null or empty array, or an unknown id, gives null; otherwise only views[0] is checked,
     * giving null when it has a tag and throwing when it has none.
     */
    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        // The null test comes before views.length in this short-circuit chain, so a null array
        // returns null instead of raising NullPointerException.
        if (views == null || views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
            return null;
        }
        if (views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Reverse of the switch, from tag string to R.layout id. Example: "layout/item_geng_0" returns
     * R.layout.item_geng, while null or an unlisted tag such as "layout/item_geng_1" returns 0.
     */
    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // tmpVal is assigned inside the condition only when tag is non-null; a key absent from the
        // map makes HashMap.get return null, which also leads to 0.
        if (tag == null || (tmpVal = InnerLayoutIdLookup.sKeys.get(tag)) == null) {
            return 0;
        }
        // Unboxes the stored layout id; entries are never null, since every put in
        // InnerLayoutIdLookup stores an R.layout constant.
        return tmpVal.intValue();
    }

    /**
     * Maps a BR id to its variable name; SparseArray.get returns null for any id other than 0, 1
     * and 2.
     */
    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single mapper added below.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        // A fresh base adapters mapper instance is created on every call, so callers get a new
        // list and a new mapper each time.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Kept in a nested class so the map is built on first access from getLayoutId, not when the
     * outer class initializes.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Capacity hint of 17, one entry per layout; each key must match the tag literal tested in
         * getDataBinder exactly, or getLayoutId and getDataBinder disagree about that layout.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<>(17);

        static {
            sKeys.put("layout/activity_about_us_0", R.layout.activity_about_us);
            sKeys.put("layout/activity_anime_detail_0", R.layout.activity_anime_detail);
            sKeys.put("layout/activity_contact_0", R.layout.activity_contact);
            sKeys.put("layout/activity_geng_detail_0", R.layout.activity_geng_detail);
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
            sKeys.put("layout/activity_splash_ad_0", R.layout.activity_splash_ad);
            sKeys.put("layout/activity_upgrade_0", R.layout.activity_upgrade);
            sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
            sKeys.put("layout/fragment_class_0", R.layout.fragment_class);
            sKeys.put("layout/fragment_homepage_0", R.layout.fragment_homepage);
            sKeys.put("layout/fragment_know_0", R.layout.fragment_know);
            sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
            sKeys.put("layout/item_anime_collect_0", R.layout.item_anime_collect);
            sKeys.put("layout/item_geng_0", R.layout.item_geng);
            sKeys.put("layout/layout_empty_collect_0", R.layout.layout_empty_collect);
            sKeys.put("layout/layout_engine_toolbar_0", R.layout.layout_engine_toolbar);
        }
    }

    /**
     * Also nested, so these names are built only when convertBrIdToString first runs.
     */
    private static class InnerBrLookup {
        /**
         * Capacity 3 for the three BR ids; the keys here must track the constants in BR, since a
         * renumbered BR id would map to the wrong name.
         */
        static final SparseArray<String> sKeys = new SparseArray<>(3);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "anime");
            sKeys.put(2, "m");
        }
    }

    static {
        // The LAYOUT_ constants must stay unique and above 0, because 0 is what an unknown id
        // returns.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
        // Each put pairs an R.layout id with the code of the switch case that builds its binding;
        // swapping two codes would construct the wrong binding class and then fail its tag check.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_anime_detail, LAYOUT_ACTIVITYANIMEDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact, LAYOUT_ACTIVITYCONTACT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_geng_detail, LAYOUT_ACTIVITYGENGDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash_ad, LAYOUT_ACTIVITYSPLASHAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upgrade, LAYOUT_ACTIVITYUPGRADE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_class, LAYOUT_FRAGMENTCLASS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_homepage, LAYOUT_FRAGMENTHOMEPAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_know, LAYOUT_FRAGMENTKNOW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_anime_collect, LAYOUT_ITEMANIMECOLLECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_geng, LAYOUT_ITEMGENG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_empty_collect, LAYOUT_LAYOUTEMPTYCOLLECT);
        // The table is written only in this block and only read afterwards by both getDataBinder
        // forms.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_engine_toolbar, LAYOUT_LAYOUTENGINETOOLBAR);
    }
}
