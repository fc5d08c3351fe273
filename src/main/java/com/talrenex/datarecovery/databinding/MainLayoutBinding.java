/*
 * Holds final references to the fifteen views of the main screen layout that carry ids, so callers
 * use typed fields instead of lookups. The subclass fills every field once through the protected
 * constructor; nothing here reassigns or checks them.
 */
package com.talrenex.datarecovery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class MainLayoutBinding extends ViewDataBinding {
    @NonNull
    public final CardView cvRestored;
    @NonNull
    public final CardView cvVideoAudio;
    @NonNull
    public final CardView cvVideoRecovery;
    @NonNull
    public final ImageView imArrow;
    @NonNull
    public final ImageView imMainLogo;
    /**
     * lvCenterLogo and lvSpeedStatus are RelativeLayouts while the other lv fields are
     * LinearLayouts, so the prefix does not fix the type.
     */
    @NonNull
    public final RelativeLayout lvCenterLogo;
    @NonNull
    public final LinearLayout lvRestoredAudios;
    @NonNull
    public final LinearLayout lvRestoredVideos;
    @NonNull
    public final LinearLayout lvScanAudios;
    @NonNull
    public final LinearLayout lvScanVideos;
    @NonNull
    public final RelativeLayout lvSpeedStatus;
    @NonNull
    public final TextView tvAppAd;
    @NonNull
    public final TextView tvMainTip;
    @NonNull
    public final View viewDivider;
    @NonNull
    public final View viewOptionsDivider;

    /**
     * The argument order must match the subclass's cast order exactly, since each parameter is
     * assigned to the field of the same name. localFieldCount goes to the base class untouched.
     */
    protected MainLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , CardView cvRestored
        , CardView cvVideoAudio
        , CardView cvVideoRecovery
        , ImageView imArrow
        , ImageView imMainLogo
        , RelativeLayout lvCenterLogo
        , LinearLayout lvRestoredAudios
        , LinearLayout lvRestoredVideos
        , LinearLayout lvScanAudios
        , LinearLayout lvScanVideos
        , RelativeLayout lvSpeedStatus
        , TextView tvAppAd
        , TextView tvMainTip
        , View viewDivider
        , View viewOptionsDivider
        ) {
        super(bindingComponent, root, localFieldCount);
        this.cvRestored = cvRestored;
        this.cvVideoAudio = cvVideoAudio;
        this.cvVideoRecovery = cvVideoRecovery;
        this.imArrow = imArrow;
        this.imMainLogo = imMainLogo;
        this.lvCenterLogo = lvCenterLogo;
        this.lvRestoredAudios = lvRestoredAudios;
        this.lvRestoredVideos = lvRestoredVideos;
        this.lvScanAudios = lvScanAudios;
        this.lvScanVideos = lvScanVideos;
        this.lvSpeedStatus = lvSpeedStatus;
        this.tvAppAd = tvAppAd;
        this.tvMainTip = tvMainTip;
        this.viewDivider = viewDivider;
        this.viewOptionsDivider = viewOptionsDivider;
    }

}
