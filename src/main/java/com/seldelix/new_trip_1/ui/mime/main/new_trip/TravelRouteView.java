/*
 * Draws a trip as a snake-shaped route with four slots per row, running left to right on even rows
 * and right to left on odd rows. onMeasure flattens every day into stops: a start circle, then a
 * travel label and an arrival pin for each transfer, then a label and pin for the day's end. It
 * also counts rows and sets the height. onDraw paints the connecting lines first and the stops
 * over them. setData stores the trip and requests layout, so the stops exist only after a measure
 * pass.
 */
package com.seldelix.new_trip_1.ui.mime.main.new_trip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.seldelix.new_trip_1.entitys.DayBean;
import com.seldelix.new_trip_1.entitys.GoTripEntity;
import com.seldelix.new_trip_1.entitys.TransferBean;
import com.yctrv.lv.R;

import java.util.ArrayList;

public class TravelRouteView extends View {

    private int topPadding = SizeUtils.dp2px(22);
    private int sidePadding = SizeUtils.dp2px(20);
    /**
     * Horizontal distance between the centres of the first and fourth slot, set at the end of
     * onMeasure; neighbouring slots are a third of it apart.
     */
    private int columnSpacing ;
    private int rowHeight = SizeUtils.dp2px(86);
    private int contentHeight;
    private int viewWidth;
    private int dotSize =SizeUtils.dp2px(44);
    private int dotColor =0xFF59C5CE;
    private Paint grayTextPaint;
    /**
     * Full text line height (descent minus ascent) in pixels, used to place labels above or below
     * a stop's centre.
     */
    private float grayTextHeight;
    private Paint whiteTextPaint;
    private float whiteTextHeight;
    private Paint dotPaint;
    private Paint linePaint;
    private Paint iconPaint;
    private Bitmap locationIcon;
    private GoTripEntity trip;
    /**
     * Three slots per day plus two per transfer, which equals stops.size(); for example, two days
     * with one transfer in total give 2*3 + 2 = 8.
     */
    private int slotCount;
    private ArrayList<RoutePoint> stops;
    /**
     * Rows needed for slotCount at four slots per row, rounded up.
     */
    private int rowCount;
    /**
     * Scratch state written by drawStops for each stop as it is drawn; it is not read outside that
     * loop.
     */
    private int currentRow;
    private RoutePoint currentStop;
    private float stopX;
    private float stopY;
    /**
     * One Path reused for every row's curve and reset before each row.
     */
    Path path = new Path();

    /**
     * One drawable stop. Type 0 is a day's start circle, 1 a travel label (mode and duration), 2
     * an arrival pin, and 3 the final stop, which is drawn as a circle like type 0.
     */
    public static class RoutePoint {
        private int type;
        private String where;
        private String time;

        public RoutePoint(int type, String where, String time) {
            this.type = type;
            this.where = where;
            this.time = time;
        }

    }

    public TravelRouteView(Context context) {
        this(context, null);
    }

    public TravelRouteView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TravelRouteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        grayTextPaint = new Paint();
        grayTextPaint.setAntiAlias(true);
        grayTextPaint.setTextSize(SizeUtils.dp2px(10));
        grayTextPaint.setColor(0xFF959595);
        Paint.FontMetricsInt fontMetrics = grayTextPaint.getFontMetricsInt();
        grayTextHeight = fontMetrics.descent - fontMetrics.ascent;

        whiteTextPaint = new Paint();
        whiteTextPaint.setAntiAlias(true);
        whiteTextPaint.setTextSize(SizeUtils.dp2px(12));
        whiteTextPaint.setColor(Color.WHITE);
        // White labels are centred on the circle's x, while gray labels keep the default left
        // alignment and start at their x.
        whiteTextPaint.setTextAlign(Paint.Align.CENTER);
        fontMetrics = whiteTextPaint.getFontMetricsInt();
        whiteTextHeight = fontMetrics.descent - fontMetrics.ascent;


        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(dotColor);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(0xFF707070);
        linePaint.setStrokeWidth(SizeUtils.dp2px(1));

        iconPaint = new Paint();
        iconPaint.setAntiAlias(true);
        // The pin bitmap is decoded once here and reused for every type-2 stop.
        locationIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_location_point);


    }

    private void drawStops(Canvas canvas) {
        currentRow = 0;
        for (int i = 0; i < stops.size(); i++) {
            currentStop = stops.get(i);
            // Stop i sits in row i / 4 at slot i % 4; for example, i = 5 is row 1, slot 1.
            currentRow = i / 4;
            // Vertical centre of the row, for example row 1 is 22dp + 22dp + 86dp = 130dp down, in
            // pixels.
            stopY = topPadding + dotSize / 2.0f + currentRow * rowHeight;
            if (currentRow % 2 == 0) {
                if (currentStop.type == 0){
                    // Even rows count slots from the left; for example, slot 2 is at sidePadding +
                    // dotSize/2 + 2/3 of columnSpacing.
                    stopX = sidePadding + dotSize / 2f + columnSpacing / 3f * (i % 4);
                    canvas.drawCircle(stopX, stopY, dotSize / 2.0f, dotPaint);
                    // The baseline is shifted down by half the text height so the place name sits
                    // roughly centred inside the circle.
                    canvas.drawText(this.currentStop.where, stopX, stopY + whiteTextHeight / 2f, whiteTextPaint);
                }else  if (this.currentStop.type == 1) {
                    stopX = sidePadding + dotSize / 2f + columnSpacing / 3f * (i % 4);
                    canvas.drawText(this.currentStop.where, stopX, stopY + grayTextHeight + SizeUtils.dp2px(2), grayTextPaint);//where在下面，time在上面
                    canvas.drawText(this.currentStop.time, stopX, stopY - SizeUtils.dp2px(2), grayTextPaint);
                } else if (this.currentStop.type == 2) {
                    stopX = sidePadding + dotSize / 2f + columnSpacing / 3f * (i % 4);
                    // The pin is centred on the slot, while its time and place labels start at the
                    // pin's left edge, above and below it.
                    canvas.drawBitmap(locationIcon, stopX - locationIcon.getWidth() / 2f, stopY - locationIcon.getHeight() / 2f, iconPaint);
                    canvas.drawText(this.currentStop.where, stopX - locationIcon.getWidth() / 2f, stopY + locationIcon.getHeight() + SizeUtils.dp2px(5), grayTextPaint);
                    canvas.drawText(this.currentStop.time, stopX - locationIcon.getWidth() / 2f, stopY - locationIcon.getHeight(), grayTextPaint);
                }else  if (this.currentStop.type == 3){
                    stopX = sidePadding + dotSize / 2f + columnSpacing / 3f * (i % 4);
                    canvas.drawCircle(stopX, stopY, dotSize / 2.0f, dotPaint);
                    canvas.drawText(this.currentStop.where, stopX, stopY + whiteTextHeight / 2f, whiteTextPaint);
                }

            } else {
                // 奇数行：从右往左绘制
                if (currentStop.type == 0){
                    // Odd rows mirror the slot index with 3 - (i % 4), so i = 5 lands at position
                    // 2 and the route reads right to left.
                    stopX = sidePadding + dotSize / 2f + columnSpacing / 3f * (3 - (i % 4));
                    canvas.drawCircle(stopX, stopY, dotSize / 2.0f, dotPaint);
                    canvas.drawText(this.currentStop.where, stopX, stopY + whiteTextHeight / 2f, whiteTextPaint);
                }else  if (this.currentStop.type == 1) {
                    stopX = sidePadding + dotSize / 2f + columnSpacing / 3f * (3 - (i % 4));
                    canvas.drawText(this.currentStop.where, stopX, stopY + grayTextHeight + SizeUtils.dp2px(2), grayTextPaint);//where在下面，time在上面
                    canvas.drawText(this.currentStop.time, stopX, stopY - SizeUtils.dp2px(2), grayTextPaint);
                } else if (this.currentStop.type == 2) {
                    stopX = sidePadding + dotSize / 2f + columnSpacing / 3f * (3 - (i % 4));
                    canvas.drawBitmap(locationIcon, stopX - locationIcon.getWidth() / 2f, stopY - locationIcon.getHeight() / 2f, iconPaint);
                    canvas.drawText(this.currentStop.where, stopX - locationIcon.getWidth() / 2f, stopY + locationIcon.getHeight() + SizeUtils.dp2px(5), grayTextPaint);
                    canvas.drawText(this.currentStop.time, stopX - locationIcon.getWidth() / 2f, stopY - locationIcon.getHeight(), grayTextPaint);
                } else if (this.currentStop.type == 3) {
                    stopX = sidePadding + dotSize / 2f + columnSpacing / 3f * (3 - (i % 4));
                    canvas.drawCircle(stopX, stopY, dotSize / 2.0f, dotPaint);
                    canvas.drawText(this.currentStop.where, stopX, stopY + whiteTextHeight / 2f, whiteTextPaint);
                }
            }
        }

    }

    /**
     * Each row gets a horizontal line from the first to the fourth slot. Between rows, a cubic
     * curve bulging 40dp outward joins them: on the right after even rows and on the left after
     * odd rows, matching the direction drawStops uses.
     */
    private void drawLines(Canvas canvas) {
        for (int i = 0; i < rowCount; i++) {
            // Same centre as stopY in drawStops, computed with integer halves of dotSize.
            int y = topPadding + dotSize / 2 + i * rowHeight;
            path.reset();
            if (i != rowCount - 1) {
                canvas.drawLine(sidePadding + dotSize / 2f, y, sidePadding + dotSize / 2f + columnSpacing, y, linePaint);
                if (i % 2 == 0) {//right
                    path.moveTo(sidePadding + dotSize / 2f + columnSpacing, y);
                    // Both control points sit 40dp outside the line, at this row's y and the next
                    // row's y, so the curve forms a half loop that ends directly below where it
                    // starts.
                    path.cubicTo(sidePadding + dotSize / 2f + columnSpacing + SizeUtils.dp2px(40), y,
                            sidePadding + dotSize / 2f + columnSpacing + SizeUtils.dp2px(40), y + rowHeight,
                            sidePadding + dotSize / 2f + columnSpacing, y + rowHeight);
                    canvas.drawPath(path, linePaint);

                } else {//left
                    path.moveTo(sidePadding + dotSize / 2f, y);
                    path.cubicTo(sidePadding + dotSize / 2f - SizeUtils.dp2px(40), y,
                            sidePadding + dotSize / 2f - SizeUtils.dp2px(40), y + rowHeight,
                            sidePadding + dotSize / 2f, y + rowHeight);
                    canvas.drawPath(path, linePaint);

                }
            } else {
                // On a partial last row the line stops at the last used slot, counted from the
                // left on an even row and from the right on an odd one. For example, slotCount
                // 7 leaves 3 stops, so length = columnSpacing / 3 * 2; the integer division can
                // leave it a pixel or two short.
                if (slotCount % 4 != 0) {
                    int length = columnSpacing / 3 * ((slotCount % 4) - 1);
                    if (i % 2 == 0) {//right
                        canvas.drawLine(sidePadding + dotSize / 2f, y, sidePadding + dotSize / 2f + length, y, linePaint);
                    } else { //left
                        canvas.drawLine(sidePadding + dotSize / 2f + columnSpacing, y, sidePadding + dotSize / 2f + columnSpacing - length, y, linePaint);
                    }

                } else {
                    // A full last row gets the same full-width line as the rows above it.
                    canvas.drawLine(sidePadding + dotSize / 2f, y, sidePadding + dotSize / 2f + columnSpacing, y, linePaint);
                }
            }

        }

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The white fill is painted before the data check, so a view without a trip still shows a
        // white area.
        canvas.drawColor(Color.WHITE);
        if (trip != null && trip.getRoadMap() != null && !trip.getRoadMap().isEmpty()) {
            drawLines(canvas);
            drawStops(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super sets the measured width from the parent's spec; that width is kept and only the
        // height is replaced.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (trip != null && trip.getRoadMap() != null && !trip.getRoadMap().isEmpty()) {
            viewWidth = getMeasuredWidth();
            // One row needs top and bottom padding plus one dot, and every further row adds
            // rowHeight; for example, three rows give 44 + 44 + 2*86 = 260dp.
            contentHeight = topPadding * 2 + dotSize;
            stops = new ArrayList<>();
            slotCount = trip.getRoadMap().size() * 3;
            for (DayBean dayBean : trip.getRoadMap()) {
                RoutePoint point = new RoutePoint(0, dayBean.getStartWhere(), dayBean.getStartTime());
                stops.add(point);
                if (dayBean.getTransferList() != null && !dayBean.getTransferList().isEmpty()) {
                    slotCount += dayBean.getTransferList().size() * 2;
                    for (TransferBean transferBean : dayBean.getTransferList()) {
                        RoutePoint point1 = new RoutePoint(1, transferBean.getGoType(), transferBean.getLostTime());
                        stops.add(point1);
                        RoutePoint point2 = new RoutePoint(2, transferBean.getEndWhere(), transferBean.getEndTime());
                        stops.add(point2);
                    }
                }
                RoutePoint point1 = new RoutePoint(1, dayBean.getGoType(), dayBean.getLostTime());

                stops.add(point1);
                RoutePoint point2 = new RoutePoint(2, dayBean.getEndWhere(), dayBean.getEndTime());
                stops.add(point2);

            }
            // The last stop is always the final day's end pin; switching it to type 3 draws it as
            // a filled circle with its place name.
            stops.get(stops.size() - 1).type = 3;
            // Ceiling division: slotCount 8 gives 2 rows, and slotCount 9 gives 3.
            rowCount = slotCount / 4 + (slotCount % 4 != 0 ? 1 : 0);
            contentHeight += (rowCount - 1) * rowHeight;
            setMeasuredDimension(viewWidth, contentHeight);
        } else {
            // Without a trip, the size super already measured is kept.
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
        }
        // Computed in both branches from the final width; for example, 360dp wide gives 360 - 40 -
        // 44 = 276dp, so slots are 92dp apart.
        columnSpacing = getMeasuredWidth() - sidePadding * 2 - dotSize;

    }

    /**
     * requestLayout makes onMeasure rebuild the stops and height for the new trip; invalidate
     * redraws with them.
     */
    public void setData(GoTripEntity trip) {
        this.trip = trip;
        requestLayout();
        invalidate();
    }
}
