/*
 * Declares the typed binding for the language selection layout: seven CardViews, one per listed
 * language, and the nested toolbar binding. Unlike the other bindings, the toolbar field is named
 * toolbarBinding rather than toolbarLayout, so code written against one of those bindings cannot
 * reuse that name here. Every field is final and is set once by the subclass constructor, in the
 * order the parameters are declared.
 */
package com.talrenex.datarecovery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class LangSelectBinding extends ViewDataBinding {
    @NonNull
    public final CardView cvArabic;
    @NonNull
    public final CardView cvEnglish;
    @NonNull
    public final CardView cvFrench;
    @NonNull
    public final CardView cvIndonesian;
    @NonNull
    public final CardView cvPortuguese;
    @NonNull
    public final CardView cvRussian;
    @NonNull
    public final CardView cvSpanish;
    @NonNull
    public final ToolbarBinding toolbarBinding;

    protected LangSelectBinding(Object bindingComponent, View root, int localFieldCount
        , CardView cvArabic
        , CardView cvEnglish
        , CardView cvFrench
        , CardView cvIndonesian
        , CardView cvPortuguese
        , CardView cvRussian
        , CardView cvSpanish
        , ToolbarBinding toolbarBinding
        ) {
        super(bindingComponent, root, localFieldCount);
        this.cvArabic = cvArabic;
        this.cvEnglish = cvEnglish;
        this.cvFrench = cvFrench;
        this.cvIndonesian = cvIndonesian;
        this.cvPortuguese = cvPortuguese;
        this.cvRussian = cvRussian;
        this.cvSpanish = cvSpanish;
        this.toolbarBinding = toolbarBinding;
    }

}
