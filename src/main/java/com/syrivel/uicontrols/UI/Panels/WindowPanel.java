/*
 * Draws a panel with a title whose text and size can come from XML, shown in a font loaded from
 * the app's assets. Construction reads attributes, finds the title view, then styles it; setText
 * stores the text and, once the view has been found, shows it with an entrance animation.
 */
package com.syrivel.uicontrols.UI.Panels;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.syrivel.uicontrols.R;

public class WindowPanel extends UnitPanel {

  // Controls
  private TextView tvTitle;


  // Properties
  private boolean controlsInitialized = false;
  private String text = "Default Title";
  /**
   * Converts 14sp to pixels with the screen's display metrics; an XML textSize replaces it.
   */
  private float textSize = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());


  public WindowPanel(Context context) {
    super(context);
    init();
  }

  public WindowPanel(Context context, AttributeSet attrs) {
    super(context, attrs);
    initStyleProperties(attrs);
    init();
  }

  public WindowPanel(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initStyleProperties(attrs);
    init();
  }

  private void init() {
    initControls();
    initTextViews();
  }

  private void initStyleProperties(AttributeSet attrs) {
    attrsTypedArray = getContext()
      .obtainStyledAttributes(attrs, R.styleable.WindowPanel);
    // This setText runs before initControls, so it only stores the text without animating;
    // initTextViews shows it afterwards.
    setText(attrsTypedArray
      .getString(R.styleable.WindowPanel_textString) == null ?
      getText() :
      attrsTypedArray.getString(R.styleable.WindowPanel_textString));
    textSize = attrsTypedArray.getDimension(
      R.styleable.WindowPanel_textSize, textSize);
    attrsTypedArray.recycle();
  }

  private void initControls() {
    if (controlsInitialized) return;
    controlsInitialized = true;
    tvTitle = rootView
      .findViewById(R.id.tvTitle);
  }

  private void initTextViews() {
    // In the layout editor the title keeps the layout's own font, size and text.
    if (isInEditMode()) return;

    Typeface font = Typeface.createFromAsset(
      context.getAssets(), "fonts/supercell_magic_webfont.ttf");
    tvTitle.setTypeface(font);
    // textSize holds pixels: 14sp by default, or the size given in XML.
    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    tvTitle.setText(getText());
  }

  @Override
  public int getRootViewId() {
    return R.layout.window_panel;
  }

  //region Getters/Setters
  public String getText() {
    return text;
  }
  public void setText(String text) {
    this.text = text;
    // After construction every call updates the title and replays the show animation.
    if ( !controlsInitialized ) return;
    tvTitle.setText(text);
    Animation a = AnimationUtils
      .loadAnimation(context, R.anim.window_panel_show_title);
    tvTitle.startAnimation(a);
  }
  //endregion
}
