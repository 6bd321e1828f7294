/*
 * A ListView whose header shows an image scaled to the screen width, which stretches when the user
 * pulls down while the image top is visible. onTouchEvent records the drag and rescales the image
 * on each move; on release it hands off to ImgListViewHandler, which shrinks the image back in
 * steps and restores the saved size. The two classes share the matrices, dragOffset, the image
 * size and the zooming flag. setAddFloatView must be called before setImageId or setImageBitmap
 * for the float view to be placed in the header.
 */
package com.torlelia.gclottery.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.torlelia.gclottery.R;

public class ImgListView extends ListView {

    private  Bitmap bitmap;
    private int screenWidth;
    private  int imageResId;
    private View headerView;
    private View floatView;
    private Context context;
    private AttributeSet attrs;
    /**
     * Keeps the header from being added twice; the setters remove the old header before building a
     * new one.
     */
    private boolean headerAdded = false;
    /**
     * Last positive drag distance in pixels; ImgListViewHandler consumes it while animating back.
     */
    float dragOffset = 0;
    ImageView imageView;
    float imageHeight;
    float imageWidth;
    /**
     * True while the shrink-back animation runs; a new touch then gets no drag handling.
     */
    boolean zooming = false;

    Matrix matrix = new Matrix();
    Matrix savedMatrix  = new Matrix();
    /**
     * The scale set by setupHeaderView, restored when the animation ends.
     */
    Matrix originalMatrix = new Matrix();

    /**
     * 0 is idle. dragMode means a drag began while the image top was on screen.
     */
    private int touchMode = 0;
    private final  int dragMode = 1;

    /**
     * Touch point where the drag began; every move is measured from it, not from the previous
     * move.
     */
    private PointF lastTouch = new PointF();

    public ImgListView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ImgListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;
        init();
    }

    public ImgListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.attrs = attrs;
        init();
    }

    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
    }

    public void addHeaderView(View v) {
        super.addHeaderView(v);
    }

    public void setAddFloatView(View view){
        floatView = view;
    }

    public void setImageId(int resId){
        imageResId = resId;
        bitmap = BitmapFactory.decodeResource(getResources(), imageResId);
        if(headerAdded)removeHeaderView(headerView);
        setupHeaderView();
    }

    public void setImageBitmap(Bitmap bitmap){
        this.bitmap = bitmap;
        if(headerAdded)removeHeaderView(headerView);
        setupHeaderView();
    }

    private void init(){
        DisplayMetrics metric = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metric);
        // The header width follows the full display width, not this view's width.
        screenWidth = metric.widthPixels;
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.ImgListView);
        // With no imgsrc attribute, as with the one-argument constructor, the id is 0 and no
        // header is built until a setter is called.
        imageResId = typedArray.getResourceId(R.styleable.ImgListView_imgsrc, 0);
        typedArray.recycle();
        if(bitmap == null &&  imageResId != 0){
            bitmap = BitmapFactory.decodeResource(getResources(), imageResId);
            setupHeaderView();
        }
    }

    private void setupHeaderView(){
        headerView = LayoutInflater.from(context).inflate(R.layout.top_img, null);
        if(floatView != null) {
            // A header built before still holds the float view; it can have only one parent.
            if(floatView.getParent() != null) ((ViewGroup) floatView.getParent()).removeView(floatView);
            ((LinearLayout) headerView.findViewById(R.id.fillter)).addView(floatView);
        }
        imageView = (ImageView)headerView.findViewById(R.id.imageView);
        // Needs a non-null bitmap. Example: a 1080-pixel screen and a 540 by 300 bitmap give a
        // ratio of 2 and a 1080 by 600 image.
        float ratio = (float) screenWidth/bitmap.getWidth();
        matrix.setScale(ratio, ratio, 0, 0);
        imageView.setImageMatrix(matrix);
        imageView.setImageBitmap(bitmap);
        originalMatrix.set(matrix);
        imageHeight = bitmap.getHeight() * ratio;
        imageWidth = bitmap.getWidth() * ratio;
        FrameLayout.LayoutParams layoutParams= new FrameLayout.LayoutParams((int) imageWidth, (int) imageHeight);
        imageView.setLayoutParams(layoutParams);
        addHeaderView(headerView);
        headerAdded = true;

    }

    Handler animHandler = new ImgListViewHandler(this);

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if(!headerAdded){
            return  super.onTouchEvent(event);
        }

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
            if(zooming)return super.onTouchEvent(event);

                int[] imgLocation = new int[2];
                imageView.getLocationInWindow(imgLocation);
                // A drag starts only when the image's top edge is not above the window top.
                if (imgLocation[1] >= 0) {
                    touchMode = dragMode;
                    savedMatrix.set(imageView.getImageMatrix());
                    lastTouch.set(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
                // Release starts the shrink-back; with no positive drag, the handler's first step
                // simply resets the image.
                animHandler.sendEmptyMessage(0);
                // falls through to reset the touch mode
            case MotionEvent.ACTION_POINTER_UP:
                touchMode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if(touchMode == dragMode) {

                    float dragDistance = (event.getY() - lastTouch.y);
                   // Caps the pull at four times the image height, which is a zoom of 3.
                   if(dragDistance / 2 + imageHeight <= 3 * imageHeight ) {
                       matrix.set(savedMatrix);
                       // The zoom grows by half the drag over the image height: a 120-pixel pull
                       // on a 300-pixel image gives 1.2. Both the view size and the image matrix,
                       // scaled about the top centre, follow that zoom.
                       float zoomRatio = (dragDistance / 2 + imageHeight)/imageHeight;
                       float centerX = imageWidth / 2;
                       // Upward moves are ignored, so dragOffset keeps only the last downward
                       // distance.
                       if (dragDistance > 0) {
                           dragOffset = dragDistance;
                           FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                   (int) (imageWidth * zoomRatio), (int) (imageHeight * zoomRatio));
                           imageView.setLayoutParams(layoutParams);
                           matrix.postScale(zoomRatio, zoomRatio, centerX, 0);
                           imageView.setImageMatrix(matrix);
                       }
                   }
                }
                break;
        }
        // Every touch still goes on to the list, so scrolling keeps working.
        return super.onTouchEvent(event);
    }

}
