/*
 * Builds a labelled button with a red or green background and an optional icon, configured from
 * XML attributes or from setters. Attribute reading runs before init and already calls setText and
 * setIcon, so the view lookup is guarded to run once, on whichever call comes first. A tap on the
 * inner content plays a press animation and then forwards to the listener given to
 * setOnClickListener.
 */
package com.syrivel.uicontrols.UI.Buttons;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrivel.uicontrols.R;
import com.syrivel.uicontrols.UI.ViewControl;

public class TextButton extends ViewControl {

    private RelativeLayout pContent;
    private TextView tvText;
    private boolean controlsInitialized = false;
    private View.OnClickListener onClickListener;
    private String text = "Button";
    private String icon = null;
    private ImageView ivIcon;
    private ImageView ivLightShadow;
    /**
     * Used with COMPLEX_UNIT_PX. The attribute is read as a dimension converted to pixels, while
     * the default of 10 is taken as 10 px.
     */
    private int textSize = 10;
    private Color color = Color.Red;

    public TextButton(Context context) {
        super(context);
        init();
    }

    public TextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStyleProperties(attrs);
        init();
    }

    public TextButton(Context context, AttributeSet attrs, int defStyle) {
        super(context,attrs,defStyle);
        initStyleProperties(attrs);
        init();
    }

    @Override
    public int getRootViewId() {
        return R.layout.text_button;
    }

    private void init(){
        initControls();
        initTextViews();
        initBackground();
        initClickAnim();
    }

    private void initStyleProperties(AttributeSet attrs){
        attrsTypedArray= getContext().obtainStyledAttributes(
                attrs, R.styleable.TextButton);

        setText(attrsTypedArray.getString(R.styleable.TextButton_textString) == null ? getText() : attrsTypedArray.getString(R.styleable.TextButton_textString));
        textSize = attrsTypedArray.getDimensionPixelSize(R.styleable.TextButton_textSize, textSize);
        // Any colorType text must spell a Color constant exactly, or Enum.valueOf throws. A
        // missing attribute gives Red.
        color = attrsTypedArray.getString(R.styleable.TextButton_colorType) == null ? Color.Red : Color.valueOf(attrsTypedArray.getString(R.styleable.TextButton_colorType));
        setIcon(attrsTypedArray.getString(R.styleable.TextButton_textButton_icon) == null ? getIcon() : attrsTypedArray.getString(R.styleable.TextButton_textButton_icon));

        attrsTypedArray.recycle();
    }

    protected void initControls() {
        if (controlsInitialized)return;

            controlsInitialized = true;
            tvText= rootView.findViewById(R.id.tvText);
            pContent= rootView.findViewById(R.id.pContent);
            ivIcon = rootView.findViewById(R.id.ivIcon);
            ivLightShadow= rootView.findViewById(R.id.ivLightShadow);
    }

    private void initTextViews() {
        if (isInEditMode())
            return;

        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/supercell_magic_webfont.ttf");

        tvText.setTextAppearance(context, R.style.UnitLevelText);
        tvText.setTypeface(tf);
        // Raw pixels match the way textSize was read from the attributes.
        tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tvText.setText(getText());
    }

    private void initClickAnim(){
        pContent.setOnClickListener( new OnClickListener() {

            @Override
            public void onClick(View view) {
                Animation animBlink = AnimationUtils.loadAnimation(view.getContext(),
                        R.anim.unit_button_pressed);

                view.startAnimation(animBlink);

                if (onClickListener != null){
                    // The listener receives pContent as the clicked view, not this button.
                    onClickListener.onClick(pContent);
                }
            }
        });
    }

    private void initBackground() {
        int res = -1;
        // Both constants have a case, so res always holds a drawable id.
        switch (color) {
            case Red:
                res = R.drawable.button_red;
                break;
            case Green:
                res = R.drawable.button_gren;
                break;
        }
        pContent.setBackground(context.getResources().getDrawable(res));
    }

    public String getText() {
        return text;
    }

    public void setText(final String text) {
        this.text = text;
        initControls();
        // post defers the label update to the UI thread. The field changes at once, so getText
        // returns the new text before the label shows it.
        tvText.post(new Runnable() {
            @Override
            public void run() {
                tvText.setText(text);
            }
        });
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        initControls();
        this.icon = icon;
        // A null icon returns before any view is touched, so the icon and shadow stay as the
        // layout or an earlier call left them.
        if (this.icon==null)return;

        // Any non-null name hides ivLightShadow, while only "erase" maps to a drawable; any other
        // name leaves the icon hidden.
        ivLightShadow.setVisibility(GONE);

        int res=-1;
        switch (icon){
            case "erase":
                res= R.drawable.erase_icon;
                break;
        }

        ivIcon.setVisibility(res != -1 ? VISIBLE : GONE);
        if (res != -1)
            ivIcon.setBackground(context.getResources().getDrawable(res));
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // Stores the listener instead of passing it on, so only taps on pContent reach it, after
        // the press animation has started. A later call replaces the earlier listener.
        onClickListener = l;
    }

    /**
     * The constant names are the strings the colorType attribute must use.
     */
    public enum Color
    {
        Red,
        Green
    }
}
