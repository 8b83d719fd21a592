/*
 * View binder for FragmentFaXian. For each of seven clickable rows, bind looks up the view in
 * source by resource id, casts it into the matching field and sets a listener that forwards clicks
 * to target.onClicks. unbind nulls the same seven fields. ButterKnife.bind and ButterKnife.unbind
 * in the fragment drive these two calls, so the fields are valid only between onCreateView and
 * onDestroyView.
 */
package com.alvotro.app.activity.main;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class FragmentFaXian$$ViewBinder<T extends FragmentFaXian> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the inflated
    // layout, so each of these ids must exist in the layout.
    view = finder.findRequiredView(source, 2131427598, "field 'faxian_pig_mall' and method 'onClicks'");
    // castView casts to the field's declared type, RelativeLayout; a view of another class at this
    // id makes binding fail.
    target.faxian_pig_mall = finder.castView(view, 2131427598, "field 'faxian_pig_mall'");
    // DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // been handled, so rapid taps do not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicks(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131427602, "field 'faxian_calculator' and method 'onClicks'");
    target.faxian_calculator = finder.castView(view, 2131427602, "field 'faxian_calculator'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicks(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131427603, "field 'faxian_help_center' and method 'onClicks'");
    target.faxian_help_center = finder.castView(view, 2131427603, "field 'faxian_help_center'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicks(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131427606, "field 'faxian_news_guide' and method 'onClicks'");
    target.faxian_news_guide = finder.castView(view, 2131427606, "field 'faxian_news_guide'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicks(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131427607, "field 'faxian_story' and method 'onClicks'");
    target.faxian_story = finder.castView(view, 2131427607, "field 'faxian_story'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicks(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131427608, "field 'faxian_financial_advisory' and method 'onClicks'");
    target.faxian_financial_advisory = finder.castView(view, 2131427608, "field 'faxian_financial_advisory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicks(clickedView);
      }
    });
    // Bound last, though onClicks handles it the same way as the others; binding order has no
    // effect on behaviour.
    view = finder.findRequiredView(source, 2131427599, "field 'faxian_perfect_mes' and method 'onClicks'");
    target.faxian_perfect_mes = finder.castView(view, 2131427599, "field 'faxian_perfect_mes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicks(clickedView);
      }
    });
  }

  /**
   * Only the fields are cleared. The click listeners stay set on the views, which are released
   * along with the fragment's view hierarchy.
   */
  @Override
  public void unbind(T target) {
    target.faxian_pig_mall = null;
    target.faxian_calculator = null;
    target.faxian_help_center = null;
    target.faxian_news_guide = null;
    target.faxian_story = null;
    target.faxian_financial_advisory = null;
    target.faxian_perfect_mes = null;
  }
}
