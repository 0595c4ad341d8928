/*
 * Draws a 3 by 3 grid of dots and records the pattern a finger traces across them as a gesture
 * password. The grid is laid out lazily on the first onDraw from the view's size. onTouchEvent
 * hit-tests each touch against the nodes, appends newly touched ones to the selected list, and on
 * finger-up hands the pattern, as comma-separated node indices, to the PasswordInputListener.
 * Drawing, vibration and stored-password checks read PasswordPrefs on each call. reset clears the
 * selection and re-enables input, while resetDelayed schedules a GesturePwdRefreshTask on a Timer.
 */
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
	/**
	 * Half the dot bitmap height. It serves both as the offset that centres each dot bitmap on its
	 * node and as the hit radius in getNodeAt.
	 */
	private float bitmapHalfHeight;
	private float touchX;
	private float touchY;
	private PasswordInputListener listener;
	/**
	 * Nodes in touch order. A node appears at most once, because only nodes in state 0 are added.
	 */
	private List selected;
	/**
	 * True only from a DOWN that lands on a node until the next UP; moves are ignored otherwise.
	 */
	private boolean drawing;
	private long delayMillis;
	/**
	 * On finger-up, patterns with fewer nodes than this are rejected.
	 */
	private int minLength;
	private boolean enabled;
	private Matrix matrix;
	private int lineAlpha;
	/**
	 * When true, drawNodes adds a line from the last node to the finger; it is cleared at the
	 * start of every touch event.
	 */
	private boolean showTrail;
	private Timer timer;
	/**
	 * The pending delayed reset. A new DOWN or a new resetDelayed cancels it, so only one is ever
	 * scheduled.
	 */
	private TimerTask clearTask;

	public GesturePwdView(Context context) {
		super(context);
		this.viewWidth = 0.0F;
		this.viewHeight = 0.0F;
		this.initialized = false;
		this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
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

	public GesturePwdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.viewWidth = 0.0F;
		this.viewHeight = 0.0F;
		this.initialized = false;
		this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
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

	public GesturePwdView(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
		this.viewWidth = 0.0F;
		this.viewHeight = 0.0F;
		this.initialized = false;
		this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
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
	private float angle(float x, float y) {
		return (float) MathUtils.getAngle(x, y);
	}
	// 0: not selected yet, 1: already selected, 2: selected and not the last node
	private int checkNodeState(Point node) {
		int state = 1;
		if (this.selected.contains(node)) {
			// Needs more than two selected nodes. With 0, 4 and 8 selected, touching 4 again gives
			// 2, while touching 8, the last one, gives 1.
			if ((this.selected.size() > 2)&& (((Point) this.selected.get(-1 + this.selected.size())).type != node.type)) {
				state = 2;
			}
		} else {
			state = 0;
		}
		return state;
	}
	private void drawNodes(Canvas canvas) {
		PasswordPrefs prefs;
		// A selected node uses the touched bitmap only while the trace pref is on (default true),
		// so with it off the pattern leaves no visible marks.
		for (Point[] row : nodes) {
			int count = row.length;
			for (int k = 0; k < count; k++) {
				Point node = row[k];
				if (node.status == Point.STATUS_SELECTED) {
					prefs = new PasswordPrefs(getContext());
					if (prefs.getBoolean("pref_pattern_lock_trace", true))
						canvas.drawBitmap(this.dotTouched, node.x
								- this.bitmapHalfHeight, node.y
								- this.bitmapHalfHeight, this.paint);
					else
						canvas.drawBitmap(this.dotNormal, node.x
								- this.bitmapHalfHeight, node.y
								- this.bitmapHalfHeight, this.paint);
				} else
					canvas.drawBitmap(this.dotNormal, node.x
							- this.bitmapHalfHeight, node.y
							- this.bitmapHalfHeight, this.paint);
			}
		}
		// Consecutive selected nodes are joined with lines drawn at lineAlpha; the paint's earlier
		// alpha is restored afterwards.
		if (this.selected.size() > 0) {
			int alpha = this.paint.getAlpha();
			this.paint.setAlpha(this.lineAlpha);
			Point from = (Point) this.selected.get(0);
			for (int j = 1; j < this.selected.size(); j++) {
				Point to = (Point) this.selected.get(j);
				drawLine(canvas, from, to);
				from = to;
			}
			if (this.showTrail)
				drawLine(canvas, from, new Point((int) this.touchX,
						(int) this.touchY));
			this.paint.setAlpha(alpha);
			this.lineAlpha = this.paint.getAlpha();
		}
	}

	private void drawLine(Canvas canvas, Point from,
			Point to) {
		// With tracing off, no line, arrow or arc is drawn.
		if (!new PasswordPrefs(getContext()).getBoolean("pref_pattern_lock_trace", true))
			return;
		float length = (float) MathUtils.getDistance
				(from.x, from.y, to.x, to.y);
		float angle = getAngle(from, to);
		// The canvas is rotated about the start node so the line can be drawn along +x, and it is
		// rotated back at the end. The line bitmap is stretched to the distance minus the arrow
		// width; for example, a distance of 300, an arrow 40 wide and a line bitmap 20 wide give
		// an x scale of 13. The arrow sits at the far end.
		canvas.rotate(angle, from.x, from.y);
		this.matrix.setScale
				((float) (-this.arrowBitmap.getWidth() + length) / this.lineBitmap.getWidth(), 1.0F);
		this.matrix.postTranslate(from.x, from.y
				- this.lineBitmap.getHeight() / 2.0F);
		canvas.drawBitmap(this.lineBitmap, this.matrix, this.paint);
		canvas.drawBitmap(this.arrowBitmap, from.x
				+ (float) length - this.arrowBitmap.getWidth(), from.y
				- this.lineBitmap.getHeight() / 2.0F, this.paint);
		canvas.drawBitmap
				(this.arcBitmap, from.x + this.bitmapHalfHeight
						/ 2.0F - this.arcBitmap.getWidth() / 3,
                from.y - this.arcBitmap.getHeight() / 2.0F,
                this.paint);
		canvas.rotate(-angle, from.x, from.y);
	}
	/**
	 * Returns the first node whose circle of radius bitmapHalfHeight contains the point (cast to
	 * int), or null. Before layoutNodes runs, the grid holds nulls; the resulting
	 * NullPointerException is caught, so an early touch finds no node.
	 */
	private Point getNodeAt(float x, float y) {
		try {
			for (Point[] row : nodes) {
				int count = row.length;
				for (int k = 0; k < count; k++) {
					Point node = row[k];
					if (CircleMath.isInsideCircle(node.x, node.y,
							this.bitmapHalfHeight,(int) x,(int) y))
						return node;
				}
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return null;
	}
	private void addNode(Point node) {
		this.selected.add(node);
		PasswordPrefs prefs = new PasswordPrefs(getContext());
		// Vibrates when the vibrate pref is on or when tracing is off, so a hidden pattern still
		// gives feedback; both prefs default to true.
		if (prefs.getBoolean("pref_vibrate_passkey", true)
				|| !prefs.getBoolean("pref_pattern_lock_trace",
						true))
			AlertUtils.vibrate(getContext());
	}

	private void layoutNodes() {
		this.viewWidth = getWidth();
		this.viewHeight = getHeight();
		float offsetX = 0.0F;
		float offsetY = 0.0F;
		// The grid uses a centred square. For 1080 by 1920 the offsetY is 420 and both sides
		// become 1080.
		if (this.viewWidth > this.viewHeight) {
			offsetX = (this.viewWidth - this.viewHeight) / 2.0F;
			this.viewWidth = this.viewHeight;
		} else {
			offsetY = (this.viewHeight - this.viewWidth) / 2.0F;
			this.viewHeight = this.viewWidth;
		}
		this.dotNormal = BitmapFactory.decodeResource(getResources(), R.drawable.line_normal);
		this.dotTouched = BitmapFactory.decodeResource(getResources(), R.drawable.line_selected);
		this.lineBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.line_bg);
		this.arrowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.line_arrow);
		this.arcBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.line_arc);
		float side = this.viewWidth;
		if (this.viewWidth > this.viewHeight)
			side = this.viewHeight;
		// For a side of 1080: cellSize = 270, dotRadius = 135, margin = (1080 % 16) / 2 = 4 and
		// left = 8, so node [0][0] lands at (143, 555).
		float cellSize = side / 8.0F * 2.0F;
		float dotRadius = cellSize / 2.0F;
		float margin = side % 16.0F / 2.0F;
		float left = margin + (margin + offsetX);
		// Dots wider than a cell shrink every bitmap by the same factor, and dotRadius then
		// follows the scaled dot.
		if (this.dotNormal.getWidth() > cellSize) {
			float scale = cellSize * 1.0F / this.dotNormal.getWidth();
			this.dotNormal = BitmapUtils.scale(this.dotNormal, scale);
			this.dotTouched = BitmapUtils.scale(this.dotTouched, scale);
			this.lineBitmap = BitmapUtils.scale(this.lineBitmap, scale);
			this.arrowBitmap = BitmapUtils.scale(this.arrowBitmap, scale);
			this.arcBitmap = BitmapUtils.scale(this.arcBitmap, scale);
			dotRadius = this.dotNormal.getWidth() / 2;
		}
		this.nodes[0][0] = new Point(left + 0.0F + dotRadius, offsetY + 0.0F + dotRadius);
		this.nodes[0][1] = new Point(this.viewWidth / 2.0F + left, offsetY + 0.0F + dotRadius);
		this.nodes[0][2] = new Point
				(this.viewWidth + left - dotRadius, offsetY + 0.0F + dotRadius);
		this.nodes[1][0] = new Point(left + 0.0F + dotRadius, this.viewHeight
				/ 2.0F + offsetY);
		this.nodes[1][1] = new Point
				(this.viewWidth / 2.0F + left, this.viewHeight / 2.0F + offsetY);
		this.nodes[1][2] = new Point
				(this.viewWidth + left - dotRadius, this.viewHeight / 2.0F + offsetY);
		this.nodes[2][0] = new Point(0.0F + left + dotRadius,
				this.viewHeight + offsetY - dotRadius);
		this.nodes[2][1] = new Point
				(this.viewWidth / 2.0F + left, this.viewHeight + offsetY - dotRadius);
		this.nodes[2][2] = new Point(left + this.viewWidth - dotRadius,
				offsetY + this.viewHeight - dotRadius);
		// Types are numbered 0 to 8 row by row, which is the index that toCell maps back to a row
		// and column.
		int type = 0;
		for (Point[] row : nodes) {
			int count = row.length;
			for (int k = 0; k < count; k++) {
				Point node = row[k];
				int next = type + 1;
				node.type = type;
				type = next;
			}
		}
		this.bitmapHalfHeight = (this.dotNormal.getHeight() / 2);
		// Set only after every node exists, so onDraw lays out once and getNodeAt stops hitting
		// nulls.
		this.initialized = true;
	}
	/**
	 * Selecting the nodes with types 0, 4 and 8 builds ",0,4,8", and deleting the first character
	 * gives "0,4,8". Fewer nodes than minLength give "".
	 */
	private String getPassword() {
		if (this.selected.size() >= this.minLength) {
			StringBuffer buffer = new StringBuffer();
			for (Iterator iterator = this.selected.iterator(); iterator
					.hasNext();) {
				Point node = (Point) iterator.next();
				buffer.append(",");
				buffer.append(node.type);
			}
			return buffer.deleteCharAt(0).toString();
		}
		return "";
	}
	private String getStoredPassword() {
		PasswordPrefs prefs = new PasswordPrefs(getContext());
		return prefs.getGesturePassword();
	}

	/**
	 * Degrees follow canvas.rotate with y growing downward: straight below gives 90, straight
	 * above gives 270, and equal points give 0. Diagonal targets combine angle() with 0, 90, 270
	 * or 360 depending on the quadrant.
	 */
	public float getAngle(Point from, Point to) {
		float baseAngle = 0.0F;
		float x1 = from.x;
		float y1 = from.y;
		float x2 = to.x;
		float y2 = to.y;
		if (x2 == x1) {
			if (y2 > y1)
				return 90.0F;
			if (y2 < y1)
				return 270.0F;
		} else if (y2 == y1) {
			if (x2 > x1)
				return baseAngle;
			if (x2<x1)
		        return 180.0F;
	      }else if (x2 > x1) {
	    	  if (y2 > y1)
	    		  return baseAngle + angle(Math.abs(y2 - y1), Math.abs(x2 - x1));
	    	  if (y2 < y1)
	    		  return 360.0F - angle(Math.abs(y2 - y1), Math.abs(x2 - x1));
	      }else if (x2 < x1) {
	    	  if (y2 > y1 ) {
	    		  return baseAngle + (90.0F + angle(Math.abs(x2 - x1),(Math.abs(y2 - y1))));
	    	  }
	    	  if (y2 < y1) {
	    		  return baseAngle + (270.0F - angle(Math.abs(x2 - x1),(Math.abs(y2 - y1))));
	    	  }
	      }
		return baseAngle;
	  }
	/**
	 * Also re-enables input, undoing the disable applied when a pattern is delivered.
	 */
	public void reset() {
		Iterator iterator = this.selected.iterator();
		while (iterator.hasNext())
			((Point) iterator.next()).status = Point.STATUS_NORMAL;
		this.selected.clear();
		enable();
	}
	public void resetDelayed(long delay) {
		// Delays above 1 ms cancel any pending task, redraw once with lineAlpha 130 and schedule a
		// GesturePwdRefreshTask; otherwise the view resets and redraws at once.
		if (delay > 1L) {
			if (this.clearTask != null)
				this.clearTask.cancel();
			this.lineAlpha = 130;
			postInvalidate();
			this.clearTask = new GesturePwdRefreshTask(this);
			this.timer.schedule(this.clearTask, delay);
		} else {
			reset();
			postInvalidate();
		}
	}
	public void setOnPatternListener(PasswordInputListener listener) {
		this.listener = listener;
	}
	public boolean checkPassword(String password) {
		// An empty or null input never matches, even when no password is stored.
		return (StringUtils.isNotEmpty(password))
				&& (password.equals(getStoredPassword()));
	}
	public int[] toCell(int index) {
		// For example, index 5 gives row 1, column 2.
		return new int[] { index / 3, index % 3 };
	}
	public void enable() {
		this.enabled = true;
	}
	public void savePassword( String password) {
		PasswordPrefs prefs = new PasswordPrefs(getContext());
		prefs.saveGesturePassword(password);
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
	public void onDraw(Canvas canvas) {
		// Layout waits for the first draw, when getWidth and getHeight hold the measured size.
		if (!this.initialized)
			layoutNodes();
		drawNodes(canvas);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Point node = null;
		boolean isTouch = false;
		// A disabled view returns false, so it does not take the gesture.
		if (!this.enabled)
			return isTouch;
		this.showTrail = false;
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		// A new touch cancels any pending delayed reset and clears the old pattern. Drawing starts
		// only if the touch lands on a node, which the block below then selects.
		case MotionEvent.ACTION_DOWN:
			if (this.clearTask != null) {
				this.clearTask.cancel();
				this.clearTask = null;
			}
			reset();
			node = getNodeAt(x, y);
			if (node != null) {
				this.drawing = true;
				isTouch = false;
			} else {
				isTouch = false;
			}
			break;
		// Finger-up ends drawing and triggers the length check below.
		case MotionEvent.ACTION_UP:
			isTouch = true;
			node = getNodeAt(x, y);
			this.drawing = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Between nodes the trail follows the finger; landing on a node lets the block below
			// add it.
			if (this.drawing) {
				node = getNodeAt(x, y);
				if (node == null) {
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
		// A new node is marked selected and appended. Revisiting an earlier node, state 2, only
		// moves the trail.
		if ((!isTouch) && (this.drawing)) {
			if (node != null) {
				int nodeState = checkNodeState(node);
				if (nodeState == 2) {
					this.showTrail = true;
					this.touchX = x;
					this.touchY = y;
				} else if (nodeState == 0) {
					node.status = Point.STATUS_SELECTED;
					addNode(node);
				}
			}
		}
		// A single node is treated as a tap and cleared. With minLength 3, two nodes give a toast
		// and a delayed reset, while three or more disable input and deliver the password, but
		// only when a listener is set.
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
		// Always returns true once enabled, so the MOVE and UP events that follow keep arriving.
		return true;
	}
}
