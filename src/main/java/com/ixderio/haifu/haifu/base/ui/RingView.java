/*
 * Draws a ring chart of up to four sectors, each with a leader-line label, on top of a TextView.
 * setFirAngle turns four amounts into percentage shares and stores the labels. onMeasure computes
 * the radii and centre once, from the first measured size, and loads pixel sizes. onDraw paints
 * the outer disc, then each sector through getSectorClip, then a white inner disc that leaves a
 * ring, then the optional centre text. The sectors share SweepAngle as the running end angle, and
 * drawTextLine keeps the previous label angle in tempReduceAngle so it can shift labels that would
 * overlap.
 */
package com.ixderio.haifu.haifu.base.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;

public class RingView extends TextView{
    public RingView(Context context) {
        super(context);
    }
    public RingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public RingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private static final int CircleColor = Color.YELLOW;
    //圆环的颜色
    private static final int RingColor = Color.parseColor("#FDB128");

    //中心饼状图颜色
    private static final int PecentColor = Color.parseColor("#F26950");
    /**
     * Fills for the second and third sectors; the fourth sector reuses RingColor, the same colour
     * as the outer disc.
     */
    private static final int SecPecentColor = Color.parseColor("#FC9D9A");
    private static final int ThrPecentColor = Color.parseColor("#FEC9C9");
    private static final int BackGround = Color.RED;

    /**
     * Outer and inner radii as fractions of the measured width: a 700 px wide view gives 100 and
     * about 38.9.
     */
    private float bigRadius = 0;
    private float smallRadius = 0;
    private int width = 0;
    private int height = 0;
    private Paint paint = null;
    private boolean init = false;
    private float content_X = 0;
    private float content_Y = 0;
    /**
     * Shares of the total as percentages from 0 to 100, not degrees; onDraw converts them with *
     * 360 / 100.
     */
    private float firAngle = 0;
    private float secAngle = 0;
    private float thrAngle = 0;

    private double startAmount;
    private double secAmount;
    private double thrAmount ;
    private double lastAmount;
    private String startText;
    private String secText;
    private String thrText;
    private String lastText;

    /**
     * Angles are degrees clockwise from the positive x axis, because Canvas y grows downward, so
     * 270 is the top of the circle and 630 is the top again after one full turn.
     */
    private static final float startAngle = 270;
    /**
     * End angle of the sector being drawn; getSectorClip, drawTextLine and getSmallSectorClip all
     * read it, and onDraw moves it forward sector by sector.
     */
    private float SweepAngle = startAngle;
    private String text;
    /**
     * Pixel sizes read once in onMeasure from dimension resources, used as the text size and as
     * label offsets.
     */
    private int dp_5;
    private int TEXTSIZE;
    private int dp_10;
    private int dp_20;
    private int dp_13;
    private int dp_2;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs only on the first measure, so later size changes leave the radii and centre as
        // first computed.
        if (!init) {
            initPaint();
            // Integer.parseInt needs the helper to return a plain integer string, otherwise it
            // throws NumberFormatException.
            TEXTSIZE = Integer.parseInt(StringUtils.intFormateText(getResources().getDimension(R.dimen.print_content_fontsize)));
            dp_5 = Integer.parseInt(StringUtils.intFormateText(getResources().getDimension(R.dimen.dialog_menu_info_edittext_margin)));
            dp_10 = Integer.parseInt(StringUtils.intFormateText(getResources().getDimension(R.dimen.ten_dimen)));
            dp_20 = Integer.parseInt(StringUtils.intFormateText(getResources().getDimension(R.dimen.dp_20)));
            dp_13 = Integer.parseInt(StringUtils.intFormateText(getResources().getDimension(R.dimen.list_white_text_icon_padding)));
            dp_2 = Integer.parseInt(StringUtils.intFormateText(getResources().getDimension(R.dimen.dp_2)));
        }
    }

    private void initPaint() {
        setPadding(0, 0, 0, 0);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(RingColor);

        width = getMeasuredWidth();
        height = getMeasuredHeight();

        // Example: width 700 gives bigRadius 100 and smallRadius 700/18, about 38.9, with the
        // centre at 350.
        bigRadius = width / (float)7;
        smallRadius = width / (float)18;
        content_X = width/(float)2;
        content_Y = height/(float)2;

        init = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Set again on every draw because drawTextLine leaves the shared paint in a text colour.
        paint.setColor(RingColor);
        final Path path = new Path();
        // 画外圆
        path.reset();
        path.addCircle(content_X ,content_Y, bigRadius, Path.Direction.CCW);
        path.close();
        canvas.drawPath(path, paint);

        //画出了圆环
        path.reset();
        paint.setColor(Color.WHITE);
        path.addCircle(content_X, content_Y, smallRadius, Path.Direction.CCW);
        path.close();
        canvas.drawPath(path, paint);
        paint.setColor(PecentColor);

        //第一部分的饼状图
        if(!TextUtils.isEmpty(startText)) {
            getSectorClip(canvas, startAngle, startText, StringUtils.doubleForText(startAmount));
        }
        //第二部分的饼状图
        if(secAngle != 0) {
            paint.setColor(SecPecentColor);
            //从 第二部分开始的饼图的上边是用了上一个坐标
            float temp = this.SweepAngle;
            // Example: shares 50 and 25 give (50 + 25) * 3.6 + 270 = 540, so this sector covers
            // 450 to 540.
            this.SweepAngle = (firAngle + secAngle) * 360 / 100 + startAngle;
            getSectorClip(canvas, temp, secText,  StringUtils.doubleForText(secAmount));
        }
        //第三部分的饼状图
        if(thrAngle != 0) {
            paint.setColor(ThrPecentColor);
            float temp = this.SweepAngle;
            this.SweepAngle = (firAngle + secAngle + thrAngle) * 360 / 100 + startAngle;
            getSectorClip(canvas, temp, thrText, StringUtils.doubleForText(thrAmount));
        }

        paint.setColor(RingColor);
        //存储上一个值
        float temp = this.SweepAngle;
        // 630 is 270 + 360, so the last sector always closes the circle at the top.
        this.SweepAngle = 630;

        if(!TextUtils.isEmpty(lastText)) {
            getSectorClip(canvas, temp, lastText, StringUtils.doubleForText(lastAmount));
        }
        // Resets to the end of the first sector so the next onDraw rebuilds the same geometry;
        // without it the first sector would span 270 to 630.
        this.SweepAngle = firAngle * 360 / 100 + startAngle;


        // A second white disc covers the wedge tips that meet at the centre, which turns the pie
        // back into a ring.
        path.reset();
        paint.setColor(Color.WHITE);
        path.addCircle(content_X, content_Y, smallRadius, Path.Direction.CCW);
        path.close();
        canvas.drawPath(path, paint);

        if (text != null) {
            paint.setColor(Color.GREEN);
            paint.setFakeBoldText(true);
            paint.setTextSize(TEXTSIZE);
            // Baseline at half the height, starting a quarter of the width in.
            canvas.drawText(text, width / 4, height / 2, paint);
        }
    }

    /**
     * Creates a separate anti-aliased stroke paint; the shared field paint is not changed.
     */
    private Paint setPaintForLineText(){
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        return paint;
    }

    /**
     * Mid-angle of the label drawn last; onDraw does not reset it, so the first label of a draw is
     * compared with the last label of the previous draw.
     */
    private float tempReduceAngle = 0;

    /**
     * Builds a triangle from the centre to the outer points at startAngle and SweepAngle, adds the
     * outer arc between them as a second contour, and fills both with the current paint colour.
     */
    private void getSectorClip(Canvas canvas, float startAngle, String text, String num) {
        Path path = new Path();
        path.moveTo(content_X ,content_Y);

        // Degrees are converted to radians for Math.cos and Math.sin.
        path.lineTo((float)(content_X  + bigRadius * Math.cos(startAngle*Math.PI/180)), (float)(content_Y + bigRadius * Math.sin(startAngle*Math.PI/180)));
        path.lineTo((float)(content_X  + bigRadius * Math.cos(SweepAngle*Math.PI/180)), (float)(content_Y + bigRadius * Math.sin(SweepAngle*Math.PI/180)));
        path.close();
        RectF rectF = new RectF(content_X - bigRadius, content_Y - bigRadius, content_X + bigRadius, content_Y + bigRadius);
        path.addArc(rectF, startAngle, SweepAngle - startAngle);
        canvas.drawPath(path, paint);
        drawTextLine(canvas, paint, startAngle, text, num);
    }

    private void drawTextLine(Canvas canvas, Paint paint, float startAngle, String text, String num) {
        // Mid-angle of the sector, where the leader starts: a sector from 450 to 540 gives 495.
        float currentAngle = (SweepAngle - startAngle)/2 + startAngle;
        //开始进行画线，分三段，一段在中间，一段在 左侧，一段在右侧
        float currentRadius = (bigRadius + smallRadius) / 2;

        // 扇形中线接近360度时，偏移角度并调整横线长度
        if(Math.abs(currentAngle - 360) < 5){
             if (currentAngle - 360 < 0){
                 currentAngle = currentAngle - 15;
                 if(currentAngle <= startAngle){
                    currentRadius = (bigRadius + smallRadius) / 4;
                    currentAngle = currentAngle + 15;
                 }else{
                     currentRadius = (bigRadius + smallRadius) / 3;
                 }

             }else{
                 currentAngle = currentAngle + 15;

                 if(currentAngle >= SweepAngle) {
                     currentAngle = currentAngle - 15;
                     currentRadius = (bigRadius + smallRadius) / 4;
                 }else{
                     currentRadius = (bigRadius + smallRadius) / 3;
                 }
             }
        }
        // The slanted leg runs from the outer edge at bigRadius out to bigRadius + smallRadius
        // along the mid-angle.
        float startLineX = (float)(content_X  + bigRadius * Math.cos(currentAngle*Math.PI/180));
        float startLineY = (float)(content_Y + bigRadius * Math.sin(currentAngle*Math.PI/180));

        float endLineX = (float)(content_X  + (bigRadius + smallRadius) * Math.cos(currentAngle*Math.PI/180));
        float endLineY = (float)(content_Y + (bigRadius + smallRadius) * Math.sin(currentAngle*Math.PI/180));

        // 与上一个标注的角度相差较小时，移动本标注的位置以免重叠
        if(tempReduceAngle  != 0 && Math.abs(currentAngle - tempReduceAngle) < 30 && currentAngle - tempReduceAngle !=0){
            // Near 360 or 540 (the sides) the end drops by dp_20; near 450 or 630 (bottom or top)
            // only the leg grows; any other angle gets both.
            if(Math.abs(currentAngle - 360) < 30 || Math.abs(currentAngle - 540) < 30){
                endLineY = endLineY + dp_20;
                currentRadius = bigRadius + smallRadius;
            }else if(Math.abs(currentAngle - 450) < 30 || Math.abs(currentAngle - 630) < 30){
                currentRadius = bigRadius + 2 * smallRadius + dp_20;
            }else{
                endLineY = endLineY + dp_20;
                currentRadius = bigRadius + 2 * smallRadius + dp_20;
            }
        }

        tempReduceAngle = currentAngle;

        canvas.drawLine(startLineX, startLineY, endLineX, endLineY, paint);
        // Between 270 and 450 the mid-angle lies on the right half, so the leg, dot and text go
        // right; otherwise they go left.
        if(currentAngle > 270 && currentAngle < 450){
            canvas.drawLine(endLineX, endLineY, endLineX + currentRadius, endLineY, paint);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(endLineX + currentRadius, endLineY, dp_2, paint);

            // The shared paint keeps this colour after return, which is why onDraw sets a colour
            // before each sector.
            paint.setColor(getResources().getColor(R.color.content_font_color));
            paint.setTextSize(TEXTSIZE);
            if(!TextUtils.isEmpty(text)) {
                canvas.drawText(text, endLineX + currentRadius + dp_5, endLineY + dp_5, paint);
            }

            // From 420 up to 450 the label sits near the bottom, so the number goes above the leg
            // rather than below the text.
            if(currentAngle < 450 && currentAngle >= 420){
                if(!TextUtils.isEmpty(num)) {
                    paint.setColor(getResources().getColor(R.color.statistic_black_textcolor));
                    canvas.drawText(num, endLineX + currentRadius + dp_5, endLineY - dp_10, paint);
                }

            }else{
                if(!TextUtils.isEmpty(num)) {
                    paint.setColor(getResources().getColor(R.color.statistic_black_textcolor));
                    canvas.drawText(num, endLineX + currentRadius + dp_5, endLineY + dp_20, paint);
                }
            }
        }else{
            canvas.drawLine(endLineX, endLineY, endLineX - currentRadius, endLineY, paint);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(endLineX - currentRadius, endLineY, dp_2, paint);

            paint.setColor(getResources().getColor(R.color.content_font_color));
            paint.setTextSize(TEXTSIZE);
            //计算文字长度
            int textLength = 0;
            if(!TextUtils.isEmpty(text)) {
                // Text width is estimated as character count times dp_13, so the text ends just
                // left of the dot.
                textLength = text.length() * dp_13;
                canvas.drawText(text, endLineX - textLength - currentRadius - dp_5, endLineY + dp_5, paint);
            }


            // The left-side match of the bottom case: from 450 up to 480 the number goes above the
            // leg.
            if(currentAngle < 480 && currentAngle >= 450){
                if(!TextUtils.isEmpty(num)) {
                    paint.setColor(getResources().getColor(R.color.statistic_black_textcolor));
                    canvas.drawText(num, endLineX - textLength - currentRadius - dp_5, endLineY-dp_10, paint);
                }
            }else{
                if(!TextUtils.isEmpty(num)) {
                    paint.setColor(getResources().getColor(R.color.statistic_black_textcolor));
                    canvas.drawText(num, endLineX - textLength - currentRadius - dp_5, endLineY +dp_20, paint);
                }
            }
        }

    }

    //用白色在内圆范围内绘制从startAngle到SweepAngle的扇形
    private void getSmallSectorClip(Canvas canvas, float startAngle) {
        // Ends the wedge at the current SweepAngle and leaves the shared paint white afterwards.
        paint.setColor(Color.WHITE);
        Path path = new Path();
        path.moveTo(content_X, content_Y);
        path.lineTo((float)(content_X  + smallRadius * Math.cos(startAngle*Math.PI/180)), (float)(content_Y + smallRadius * Math.sin(startAngle*Math.PI/180)));
        path.lineTo((float)(content_X  + smallRadius * Math.cos(SweepAngle*Math.PI/180)), (float)(content_Y + smallRadius * Math.sin(SweepAngle*Math.PI/180)));
        path.close();
        RectF rectF = new RectF(content_X - smallRadius, content_Y - smallRadius, content_X + smallRadius, content_Y + smallRadius);
        path.addArc(rectF, startAngle, SweepAngle - startAngle);
        canvas.drawPath(path, paint);
    }


    /**
     *   这个函数设置每个扇形部分的数值和文本，并计算各部分所占的百分比
     * @param startAmount 第一部分
     * @param startText 第一部分Text
     * @param secAmount 第二部分
     * @param secText 第二部分text
     * @param thrAmount 第三部分
     * @param thrText 第三部分Text
     * @param lastAmount   第四部分
     * @param lastText  第四部分Text
     */
    public void setFirAngle(double startAmount, String startText, double secAmount, String secText, double thrAmount, String thrText, double lastAmount,String lastText) {
        // The percentages are shares of the sum of all four amounts; a total of zero gives every
        // share 0. The fourth sector takes whatever angle is left, up to 630.
        double total = startAmount + secAmount + thrAmount + lastAmount;
        if (total == 0) total = 1;
        this.firAngle = (float) ((startAmount / total) * 100);
        this.secAngle = (float)((secAmount / total) * 100);
        this.thrAngle = (float)((thrAmount / total) * 100);
        // Example: amounts 50, 25, 25, 0 give shares 50, 25, 25 and SweepAngle 50 * 3.6 + 270 =
        // 450.
        this.SweepAngle = firAngle * 360 / 100 + startAngle;
        this.startAmount = startAmount;
        this.secAmount = secAmount;
        this.thrAmount = thrAmount;
        this.lastAmount = lastAmount;

        this.startText = startText;
        this.secText = secText;
        this.thrText = thrText;
        this.lastText = lastText;

    }

    /**
     * A String argument picks this overload over TextView.setText(CharSequence), so the value is
     * kept here for onDraw instead of becoming the TextView's own text; no redraw is requested.
     */
    public void setText(String data) {
        text = data;
    }

}
