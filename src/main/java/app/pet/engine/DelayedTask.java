package app.pet.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;

import kotlin.jvm.functions.Function0;
import app.service.PetServiceController;
import pet.ClimbCeilingBehavior;

/**
 * taskType 0 draws one frame of a PetView and reschedules itself. Any other value runs target as
 * an Action.
 */
public final class DelayedTask implements Runnable {

    public final int taskType;
    public final Object target;


    public DelayedTask(Object target, int type){
        this.taskType = type;
        this.target = target;
    }

    @Override
    public final void run(){
        switch (taskType){
            case 0: {
                final PetView _this = (PetView) target;
                Canvas canvas = null;
                try {
                    canvas = _this.getHolder().lockCanvas();

                    // lockCanvas can return null before the surface exists. Then nothing is drawn,
                    // but the frame is still rescheduled below.
                    if(_this.running && canvas != null) {

                        final Bitmap bitmap = _this.state.getBitmap();
                        if (bitmap != null) {
                            // Clears to transparent first, otherwise earlier frames stay visible
                            // on the transparent surface.
                            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                            if (_this.state.state instanceof ClimbCeilingBehavior) {
                                if (_this.state.running) {
                                    // Climb behaviours are centred horizontally at the top. For
                                    // example, a width of 100 and a bitmap width of 60 give x =
                                    // 20.
                                    canvas.drawBitmap(bitmap, (float) (_this.getScaleWidth() - bitmap.getWidth()) / 2.0F, 0, _this.paint);
                                } else {
                                    // Scale (-1, 1) mirrors around x = 0. The translate by the
                                    // full width brings the image back into view before the offset
                                    // is applied.
                                    _this.matrix.setScale(-1, 1);
                                    _this.matrix.postTranslate(_this.getScaleWidth().floatValue(), 0);
                                    _this.matrix.postTranslate(-(float) (_this.getScaleWidth() - bitmap.getWidth()) / 2, 0);
                                    canvas.drawBitmap(bitmap, _this.matrix, _this.paint);
                                }
                            } else {
                                if (_this.state.running) {
                                    // Other behaviours are anchored to the bottom-right corner of
                                    // the frame.
                                    canvas.drawBitmap(bitmap, (float) (_this.getScaleWidth() - bitmap.getWidth()), (float) (_this.getScaleHeight() - bitmap.getHeight()), _this.paint);
                                } else {
                                    _this.matrix.setScale(-1, 1);
                                    _this.matrix.postTranslate(_this.getScaleWidth().floatValue(), 0);
                                    _this.matrix.postTranslate(-(float) (_this.getScaleWidth() - bitmap.getWidth()),
                                            (float) (_this.getScaleHeight() - bitmap.getHeight()));
                                    canvas.drawBitmap(bitmap, _this.matrix, _this.paint);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Unlocking happens outside the drawing try, so a locked canvas is posted even
                // when drawing threw.
                if(canvas != null) {
                    try {
                        _this.getHolder().unlockCanvasAndPost(canvas);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Removing first keeps at most one pending frame. 16 ms is about 60 frames per
                // second.
                _this.handler.removeCallbacks(_this.drawTask);
                if(_this.state.getBehaviorType() != 5) {   // behaviour type 5 is drawn only once
                    _this.handler.postDelayed(_this.drawTask, 16); //Animation Speed
                }
                break;
            }
            default:{
                Function0<?> doSomeThing = (Function0<?>) target;
                try {
                    doSomeThing.invoke();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failing action clears the shared starting flag of PetServiceController.
                    PetServiceController.INSTANCE.getStarting().set(false);
                }
                break;
            }
        }
    }
}
