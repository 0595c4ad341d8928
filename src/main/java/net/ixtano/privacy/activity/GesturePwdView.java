package net.ixtano.privacy.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.ixtano.geom.AlertUtils;
import net.ixtano.base.geom.BitmapUtils;
import net.ixtano.geom.CircleMath;
import net.ixtano.geom.MathUtils;
import net.ixtano.geom.PasswordPrefs;
import net.ixtano.geom.StringUtils;
import net.ixtano.privacy.R;
import net.ixtano.privacy.logic.Point;

public class GesturePwdView extends View {
	private float viewWidth;
	private float viewHeight;
	private boolean initialized;
	private Point[][] nodes;
	private Bitmap dotNormal;
	private Bitmap dotTouched;
	private Bitmap lineBitmap;
	private Bitmap arrowBitmap;
	private Bitmap arcBitmap;
	private Paint paint;
	private float bitmapHalfHeight;
	private float touchX;
	private float touchY;
	private PasswordInputListener listener;
	private List selected;
	private boolean drawing;
	private long delayMillis;
	private int minLength;
	private boolean enabled;
	private Matrix matrix;
	private int lineAlpha;
	private boolean showTrail;
	private Timer timer;
	private TimerTask clearTask;

	public GesturePwdView(Context paramContext) {
		super(paramContext);
		this.viewWidth = 0.0F;
		this.viewHeight = 0.0F;
		this.initialized = false;
		this.paint = new Paint(1);
		this.nodes = new Point[3][3];
		this.bitmapHalfHeight = 0.0F;
		this.selected = new ArrayList();
		this.drawing = false;
		this.delayMillis = 800L;
		this.minLength = 3;
		this.enabled = true;
		this.matrix = new Matrix();
		this.lineAlpha = 100;
		this.showTrail = false;
		this.timer = new Timer();
		this.clearTask = null;
	}

	public GesturePwdView(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		this.viewWidth = 0.0F;
		this.viewHeight = 0.0F;
		this.initialized = false;
		this.paint = new Paint(1);
		this.nodes = new Point[3][3];
		this.bitmapHalfHeight = 0.0F;
		this.selected = new ArrayList();
		this.drawing = false;
		this.delayMillis = 800L;
		this.minLength = 3;
		this.enabled = true;
		this.matrix = new Matrix();
		this.lineAlpha = 100;
		this.showTrail = false;
		this.timer = new Timer();
		this.clearTask = null;
	}

	public GesturePwdView(Context paramContext, AttributeSet paramAttributeSet,int paramInt) {
		super(paramContext, paramAttributeSet, paramInt);
		this.viewWidth = 0.0F;
		this.viewHeight = 0.0F;
		this.initialized = false;
		this.paint = new Paint(1);
		this.nodes = new Point[3][3];
		this.bitmapHalfHeight = 0.0F;
		this.selected = new ArrayList();
		this.drawing = false;
		this.delayMillis = 800L;
		this.minLength = 3;
		this.enabled = true;
		this.matrix = new Matrix();
		this.lineAlpha = 100;
		this.showTrail = false;
		this.timer = new Timer();
		this.clearTask = null;
	}
	private float distance(float paramFloat1, float paramFloat2) {
		return (float) MathUtils.getAngle(paramFloat1, paramFloat2);
	}
	// 0: not selected yet, 1: already selected, 2: selected and not the last node
	private int checkNodeState(Point paramPoint) {
		int i = 1;
		if (this.selected.contains(paramPoint)) {
			if ((this.selected.size() > 2)&& (((Point) this.selected.get(-1 + this.selected.size())).type != paramPoint.type)) {
				i = 2;
			}
		} else {
			i = 0;
		}
		return i;
	}
	private void drawNodes(Canvas paramCanvas) {
		PasswordPrefs localPasswordPrefs;
		for (Point[] arrayOfPoint : nodes) {
			int j1 = arrayOfPoint.length;
			for (int k1 = 0; k1 < j1; k1++) {
				Point localPoint3 = arrayOfPoint[k1];
				if (localPoint3.status == Point.STATUS_SELECTED) {
					localPasswordPrefs = new PasswordPrefs(getContext());
					if (localPasswordPrefs.getBoolean("pref_pattern_lock_trace", true))
						paramCanvas.drawBitmap(this.dotTouched, localPoint3.x
								- this.bitmapHalfHeight, localPoint3.y
								- this.bitmapHalfHeight, this.paint);
					else
						paramCanvas.drawBitmap(this.dotNormal, localPoint3.x
								- this.bitmapHalfHeight, localPoint3.y
								- this.bitmapHalfHeight, this.paint);
				} else
					paramCanvas.drawBitmap(this.dotNormal, localPoint3.x
							- this.bitmapHalfHeight, localPoint3.y
							- this.bitmapHalfHeight, this.paint);
			}
		}
		if (this.selected.size() > 0) {
			int i = this.paint.getAlpha();
			this.paint.setAlpha(this.lineAlpha);
			Point localPoint1 = (Point) this.selected.get(0);
			for (int j = 1; j < this.selected.size(); j++) {
				Point localPoint2 = (Point) this.selected.get(j);
				drawLine(paramCanvas, localPoint1, localPoint2);
				localPoint1 = localPoint2;
			}
			if (this.showTrail)
				drawLine(paramCanvas, localPoint1, new Point((int) this.touchX,
						(int) this.touchY));
			this.paint.setAlpha(i);
			this.lineAlpha = this.paint.getAlpha();
		}
	}

	private void drawLine(Canvas paramCanvas, Point paramPoint1,
			Point paramPoint2) {
		if (!new PasswordPrefs(getContext()).getBoolean("pref_pattern_lock_trace", true))
			return;
		float d = (float) MathUtils.getDistance
				(paramPoint1.x, paramPoint1.y, paramPoint2.x, paramPoint2.y);
		float f = getAngle(paramPoint1, paramPoint2);
		paramCanvas.rotate(f, paramPoint1.x, paramPoint1.y);
		this.matrix.setScale
				((float) (-this.arrowBitmap.getWidth() + d) / this.lineBitmap.getWidth(), 1.0F);
		this.matrix.postTranslate(paramPoint1.x, paramPoint1.y
				- this.lineBitmap.getHeight() / 2.0F);
		paramCanvas.drawBitmap(this.lineBitmap, this.matrix, this.paint);
		paramCanvas.drawBitmap(this.arrowBitmap, paramPoint1.x
				+ (float) d - this.arrowBitmap.getWidth(), paramPoint1.y
				- this.lineBitmap.getHeight() / 2.0F, this.paint);
		paramCanvas.drawBitmap
				(this.arcBitmap, paramPoint1.x + this.bitmapHalfHeight
						/ 2.0F - this.arcBitmap.getWidth() / 3,
                paramPoint1.y - this.arcBitmap.getHeight() / 2.0F,
                this.paint);
		paramCanvas.rotate(-f, paramPoint1.x, paramPoint1.y);
	}
	private Point getNodeAt(float paramFloat1, float paramFloat2) {
		try {
			for (Point[] arrayOfPoint : nodes) {
				int j1 = arrayOfPoint.length;
				for (int k1 = 0; k1 < j1; k1++) {
					Point localPoint2 = arrayOfPoint[k1];
					if (CircleMath.isInsideCircle(localPoint2.x, localPoint2.y,
							this.bitmapHalfHeight,(int) paramFloat1,(int) paramFloat2))
						return localPoint2;
				}
			}
		} catch (NullPointerException localNullPointerException) {
			localNullPointerException.printStackTrace();
		}
		return null;
	}
	private void addNode(Point paramPoint) {
		this.selected.add(paramPoint);
		PasswordPrefs localPasswordPrefs = new PasswordPrefs(getContext());
		if (localPasswordPrefs.getBoolean("pref_vibrate_passkey", true)
				|| !localPasswordPrefs.getBoolean("pref_pattern_lock_trace",
						true))
			AlertUtils.vibrate(getContext());
	}

	private void layoutNodes() {
		this.viewWidth = getWidth();
		this.viewHeight = getHeight();
		float f1 = 0.0F;
		float f2 = 0.0F;
		if (this.viewWidth > this.viewHeight) {
			f1 = (this.viewWidth - this.viewHeight) / 2.0F;
			this.viewWidth = this.viewHeight;
		} else {
			f2 = (this.viewHeight - this.viewWidth) / 2.0F;
			this.viewHeight = this.viewWidth;
		}
		this.dotNormal = BitmapFactory.decodeResource(getResources(), R.drawable.line_normal);
		this.dotTouched = BitmapFactory.decodeResource(getResources(), R.drawable.line_selected);
		this.lineBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.line_bg);
		this.arrowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.line_arrow);
		this.arcBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.line_arc);
		float f3 = this.viewWidth;
		if (this.viewWidth > this.viewHeight)
			f3 = this.viewHeight;
		float f4 = f3 / 8.0F * 2.0F;
		float f5 = f4 / 2.0F;
		float f6 = f3 % 16.0F / 2.0F;
		float f7 = f6 + (f6 + f1);
		if (this.dotNormal.getWidth() > f4) {
			float f10 = f4 * 1.0F / this.dotNormal.getWidth();
			this.dotNormal = BitmapUtils.scale(this.dotNormal, f10);
			this.dotTouched = BitmapUtils.scale(this.dotTouched, f10);
			this.lineBitmap = BitmapUtils.scale(this.lineBitmap, f10);
			this.arrowBitmap = BitmapUtils.scale(this.arrowBitmap, f10);
			this.arcBitmap = BitmapUtils.scale(this.arcBitmap, f10);
			f5 = this.dotNormal.getWidth() / 2;
		}
		this.nodes[0][0] = new Point(f7 + 0.0F + f5, f2 + 0.0F + f5);
		this.nodes[0][1] = new Point(this.viewWidth / 2.0F + f7, f2 + 0.0F + f5);
		this.nodes[0][2] = new Point
				(this.viewWidth + f7 - f5, f2 + 0.0F + f5);
		this.nodes[1][0] = new Point(f7 + 0.0F + f5, this.viewHeight
				/ 2.0F + f2);
		this.nodes[1][1] = new Point
				(this.viewWidth / 2.0F + f7, this.viewHeight / 2.0F + f2);
		this.nodes[1][2] = new Point
				(this.viewWidth + f7 - f5, this.viewHeight / 2.0F + f2);
		this.nodes[2][0] = new Point(0.0F + f7 + f5,
				this.viewHeight + f2 - f5);
		this.nodes[2][1] = new Point
				(this.viewWidth / 2.0F + f7, this.viewHeight + f2 - f5);
		this.nodes[2][2] = new Point(f7 + this.viewWidth - f5,
				f2 + this.viewHeight - f5);
		int j = 0;
		for (Point[] arrayOfPoint : nodes) {
			int n = arrayOfPoint.length;
			for (int i1 = 0; i1 < n; i1++) {
				Point localPoint = arrayOfPoint[i1];
				int i2 = j + 1;
				localPoint.type = j;
				j = i2;
			}
		}
		this.bitmapHalfHeight = (this.dotNormal.getHeight() / 2);
		this.initialized = true;
	}
	private String getPassword() {
		if (this.selected.size() >= this.minLength) {
			StringBuffer localStringBuffer = new StringBuffer();
			for (Iterator localIterator = this.selected.iterator(); localIterator
					.hasNext();) {
				Point localPoint = (Point) localIterator.next();
				localStringBuffer.append(",");
				localStringBuffer.append(localPoint.type);
			}
			return localStringBuffer.deleteCharAt(0).toString();
		}
		return "";
	}
	private String getStoredPassword() {
		PasswordPrefs localPasswordPrefs = new PasswordPrefs(getContext());
		return localPasswordPrefs.getGesturePassword();
	}

	public float getAngle(Point paramPoint1, Point paramPoint2) {
		float f = 0.0F;
		float x1 = paramPoint1.x;
		float y1 = paramPoint1.y;
		float x2 = paramPoint2.x;
		float y2 = paramPoint2.y;
		if (x2 == x1) {
			if (y2 > y1)
				return 90.0F;
			if (y2 < y1)
				return 270.0F;
		} else if (y2 == y1) {
			if (x2 > x1)
				return f;
			if (x2<x1)
		        return 180.0F;
	      }else if (x2 > x1) {
	    	  if (y2 > y1)
	    		  return f + distance(Math.abs(y2 - y1), Math.abs(x2 - x1));
	    	  if (y2 < y1)
	    		  return 360.0F - distance(Math.abs(y2 - y1), Math.abs(x2 - x1));
	      }else if (x2 < x1) {
	    	  if (y2 > y1 ) {
	    		  return f + (90.0F + distance(Math.abs(x2 - x1),(Math.abs(y2 - y1))));
	    	  }
	    	  if (y2 < y1) {
	    		  return f + (270.0F - distance(Math.abs(x2 - x1),(Math.abs(y2 - y1))));
	    	  }
	      }
		return f;
	  }
	public void reset() {
		Iterator localIterator = this.selected.iterator();
		while (localIterator.hasNext())
			((Point) localIterator.next()).status = Point.STATUS_NORMAL;
		this.selected.clear();
		enable();
	}
	public void resetDelayed(long paramLong) {
		if (paramLong > 1L) {
			if (this.clearTask != null)
				this.clearTask.cancel();
			this.lineAlpha = 130;
			postInvalidate();
			this.clearTask = new GesturePwdRefreshTask(this);
			this.timer.schedule(this.clearTask, paramLong);
		} else {
			reset();
			postInvalidate();
		}
	}
	public void setOnPatternListener(PasswordInputListener paramPasswordInputListener) {
		this.listener = paramPasswordInputListener;
	}
	public boolean checkPassword(String paramString) {
		return (StringUtils.isNotEmpty(paramString))
				&& (paramString.equals(getStoredPassword()));
	}
	public int[] toCell(int paramInt) {
		return new int[] { paramInt / 3, paramInt % 3 };
	}
	public void enable() {
		this.enabled = true;
	}
	public void savePassword( String paramString) {
		PasswordPrefs localPasswordPrefs = new PasswordPrefs(getContext());
		localPasswordPrefs.saveGesturePassword(paramString);
	}
	public void disable() {
		this.enabled = false;
	}
	public void resetWithDelay() {
		resetDelayed(this.delayMillis);
	}
	public boolean isPasswordSet() {
		return StringUtils.isNotEmpty(getStoredPassword());
	}
	@Override
	public void onDraw(Canvas paramCanvas) {
		if (!this.initialized)
			layoutNodes();
		drawNodes(paramCanvas);
	}
	@Override
	public boolean onTouchEvent(MotionEvent paramMotionEvent) {
		Point localPoint = null;
		boolean isTouch = false;
		if (!this.enabled)
			return isTouch;
		this.showTrail = false;
		float x = paramMotionEvent.getX();
		float y = paramMotionEvent.getY();
		switch (paramMotionEvent.getAction()) {
		case 0:
			if (this.clearTask != null) {
				this.clearTask.cancel();
				this.clearTask = null;
			}
			reset();
			localPoint = getNodeAt(x, y);
			if (localPoint != null) {
				this.drawing = true;
				isTouch = false;
			} else {
				isTouch = false;
			}
			break;
		case 1:
			isTouch = true;
			localPoint = getNodeAt(x, y);
			this.drawing = false;
			break;
		case 2:
			if (this.drawing) {
				localPoint = getNodeAt(x, y);
				if (localPoint == null) {
					this.showTrail = true;
					this.touchX = x;
					this.touchY = y;
					isTouch = false;
				} else {
					isTouch = false;
				}
			} else {
				isTouch = false;
			}
			break;
		default:
			isTouch = false;
			break;
		}
		if ((!isTouch) && (this.drawing)) {
			if (localPoint != null) {
				int m = checkNodeState(localPoint);
				if (m == 2) {
					this.showTrail = true;
					this.touchX = x;
					this.touchY = y;
				} else if (m == 0) {
					localPoint.status = Point.STATUS_SELECTED;
					addNode(localPoint);
				}
			}
		}
		if (isTouch) {
			if (this.selected.size() == 1)
				reset();
			else if ((this.selected.size() < this.minLength)
					&& (this.selected.size() > 0)) {
				resetWithDelay();
				Toast
						.makeText(
								getContext(),
								getResources().getString(R.string.string_checkpassword_input_content_length_prompt)
										+ "  "
										+ this.minLength
										+ "  "
										+ getResources()
												.getString(
														R.string.string_checkpassword_input_content_length_suffix),
                                                Toast.LENGTH_SHORT).show();
			} else if ((this.selected.size() >= this.minLength)
					&& (this.listener != null)) {
				disable();
				this.listener.onPasswordEntered(getPassword());
			}
		}
		postInvalidate();
		return true;
	}
}
