/*
 * Draws a line chart in which each point has an x label below the axis and a value label above it.
 * SetInfo supplies labels, values and the lowest value, and onMeasure derives spacing and the
 * baseline from the measured size. onDraw then places each value through XCoord and YCoord. The x
 * spacing is a fifth of the width, and the first point sits half a step left of the view's edge.
 */
package com.ixderio.haifu.haifu.application.statistics.statistics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;

public class ChartView extends View {
	private int dp_38;//修改过的尺寸
	private int dp_90;

	private int dp_23;//标尺字与坐标轴距离
	private int dp_15;//折线点与文字的距离
	private int dp_20;//文字高度
	public int XPoint,  YPoint;       //圆点坐标
	public int XScale,   YScale = 60;       //刻度距离
	public int XLength, YLength;       //坐标轴长度
	public String[] XLabel, YLabel;   //X,Y轴刻度上的标记
	/**
	 * Values equal to -999 still get dots but no connecting segment or value text.
	 */
	public Double[] Data;          //需要显示点坐标值
	private float screenW, screenH;       //屏幕长宽变量

	/**
	 * The value placed on the baseline YPoint; YCoord measures heights upward from it.
	 */
	public double minData;                   //折线屏的最小值
	private Scroller scroller;
	private float lastX = 0;
	private float lastY = 0;
	private float total_Width = 0;

	public ChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		//屏幕宽
		screenW = this.getWidth();
		//屏幕高
		screenH = this.getHeight();
	}

	public void SetInfo(String[] mXLabel, String[] mYLabel, Double[] mData,double minData) {
		XLabel = mXLabel;
		YLabel = mYLabel;
		Data = mData;//点坐标
		this.minData=minData;
		invalidate();//重新绘图
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int xl = getDefaultSize(this.getSuggestedMinimumWidth(),
				widthMeasureSpec);
		int yl = getDefaultSize(this.getSuggestedMinimumHeight(),
				heightMeasureSpec);

		XLength = xl;
		YLength = yl;
		// Example: a 1000 px wide view gives XScale 200 and XPoint -100, so points fall at -100,
		// 100, 300, 500, 700 and 900.
		XScale = (int) (XLength / 5);
		XPoint = -XScale/2;
		// Dimension resources are turned into int pixel values through StringUtils.intFormateText
		// and Integer.parseInt.
		dp_38= Integer.parseInt(StringUtils.intFormateText(getResources().getDimension(R.dimen.dp_38)));
		dp_90= Integer.parseInt(StringUtils.intFormateText(getResources().getDimension(R.dimen.dp_90)));

		dp_23= Integer.parseInt(StringUtils.intFormateText(getResources().getDimension(R.dimen.dp_23)));
		dp_15= Integer.parseInt(StringUtils.intFormateText(getResources().getDimension(R.dimen.left_and_right_border_margin)));
		dp_20= Integer.parseInt(StringUtils.intFormateText(getResources().getDimension(R.dimen.dp_20)));

		// The baseline sits dp_38 pixels above the bottom, leaving room for the x labels drawn
		// dp_23 below it.
		YPoint = yl-dp_38 ;
	}



	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		System.out.println("3");
		//绘制点
		Paint p = new Paint();
		p.setStyle(Paint.Style.FILL);
		p.setAntiAlias(true); // 设置画笔的锯齿效果
		p.setColor(getResources().getColor(R.color.themeColor));
		Paint p1 = new Paint();
		p1.setStyle(Paint.Style.STROKE);
		p1.setAntiAlias(true);
		p1.setColor(Color.DKGRAY);

		// With the 1000 px example i runs from 0 to 5; an index beyond Data or XLabel throws, and
		// the catch below skips that point.
		for (int i = 0; i * XScale < XLength+1; i++) {
			//圆点大小
			try{
			canvas.drawCircle(XCoord(i), YCoord(Data[i]), 5, p);
			p.setTextSize(getResources().getDimension(R.dimen.main_title_fontsize));
				p.setColor(getResources().getColor(R.color.statistic_black_textcolor));
			canvas.drawText(XLabel[i], XCoord(i)-25, YPoint + dp_23, p);

			// A segment and its value label need both endpoints different from -999, while dots
			// and x labels are drawn regardless.
			if (i > 0&&Data[i - 1]!=-999&&Data[i]!=-999) {
				//线条样式
				if(i==1){//第一条线的浅颜色
					p.setColor(Color.parseColor("#FFCDB3"));
				}else {
					p.setColor(getResources().getColor(R.color.themeColor));
				}
				//画线
				canvas.drawLine(XCoord(i - 1), YCoord(Data[i - 1]), XCoord(i),
						YCoord(Data[i]), p);
				//文本样式
				p.setTextSize(getResources().getDimension(R.dimen.main_title_fontsize));
				//文本颜色
				if(XScale * i==XLength){//如果是X的终点
					// The point at exactly the full width, i = 5 for a 1000 px view, gets its
					// value in the theme color, and the others use the content font color.
					p.setColor(getResources().getColor(R.color.themeColor));
				}else {//不是
					p.setColor(getResources().getColor(R.color.content_font_color));
				}

				canvas.drawText(
						StringUtils.doubleForText(Data[i]),
						XCoord(i) - dp_20,
						(YCoord(Data[i])-dp_15), p);
			}

			// A radius-6 theme dot is drawn last so it covers the segment ends and the earlier
			// radius-5 dot.
			p.setColor(getResources().getColor(R.color.themeColor));
			canvas.drawCircle(XCoord(i) , YCoord(Data[i]) , 6, p);

		}catch (Exception e){
		}

		}

	}


	private float XCoord(int i) {
		return XPoint + XScale * i;
	}
	/**
	 * YLabel[1] is the value span that fills the height |YLength - dp_90|. Example: height 500,
	 * dp_90 90, dp_38 38, YLabel[1] 100, minData 0 and y 50 give YPoint 462, then 462 - 50*410/100
	 * = 257.
	 */
	private float YCoord(double y) {
		try{
			//等
			if(Float.valueOf(YLabel[1])==0){
				return YPoint;
			}else{
				double diff=Math.abs(YLength-dp_90);
				double b=YPoint-((y - minData)*diff/Float.valueOf(YLabel[1]));
				return (float) b;
			}


		}catch (Exception e){
			// If YLabel is unset, too short or not numeric, the raw value is used as the pixel y.
			return (float) y;
		}

	}

}
