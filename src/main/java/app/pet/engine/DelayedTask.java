/*
 * Runs one of two jobs when posted to a Handler. With type 0 the target is a PetView: run clears
 * its surface, draws the animator's current bitmap placed by behaviour and facing, then reposts
 * itself every 16 ms. With any other type the target is a Kotlin Function0 that is invoked once.
 * Type and target are fixed at construction, so one instance always does the same job.
 */
package app.pet.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;

import kotlin.jvm.functions.Function0;
import app.service.PetServiceController;
import pet.ClimbCeilingBehavior;

public final class DelayedTask implements Runnable {

    /**
     * 0 selects the draw branch; every other value makes run treat target as a Function0.
     */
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
                final PetView petView = (PetView) target;
                Canvas canvas = null;
                try {
                    // lockCanvas returns null while the surface is unavailable; nothing is drawn
                    // then, but the task still reposts itself below.
                    canvas = petView.getHolder().lockCanvas();

                    if(petView.running && canvas != null) {

                        final Bitmap bitmap = petView.animator.getBitmap();
                        if (bitmap != null) {
                            // CLEAR mode wipes the previous frame to full transparency; without it
                            // frames would pile up on the transparent overlay.
                            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                            if (petView.animator.state instanceof ClimbCeilingBehavior) {
                                if (petView.animator.unmirrored) {
                                    // Centered horizontally at the top edge: a scale width of 200
                                    // and a bitmap 120 wide give x = 40.
                                    canvas.drawBitmap(bitmap, (float) (petView.getScaleWidth() - bitmap.getWidth()) / 2.0F, 0, petView.paint);
                                } else {
                                    // Tracing x: the flip maps [0,120] to [-120,0], +200 gives
                                    // [80,200], and -(200-120)/2 gives [40,160], the same centered
                                    // span mirrored.
                                    petView.matrix.setScale(-1, 1);
                                    petView.matrix.postTranslate(petView.getScaleWidth().floatValue(), 0);
                                    petView.matrix.postTranslate(-(float) (petView.getScaleWidth() - bitmap.getWidth()) / 2, 0);
                                    canvas.drawBitmap(bitmap, petView.matrix, petView.paint);
                                }
                            } else {
                                if (petView.animator.unmirrored) {
                                    // Bitmap anchored to the bottom-right corner of the scaled
                                    // frame box (x = width - bitmap width, y = height - bitmap
                                    // height).
                                    canvas.drawBitmap(bitmap, (float) (petView.getScaleWidth() - bitmap.getWidth()), (float) (petView.getScaleHeight() - bitmap.getHeight()), petView.paint);
                                } else {
                                    petView.matrix.setScale(-1, 1);
                                    petView.matrix.postTranslate(petView.getScaleWidth().floatValue(), 0);
                                    // Here the shift is the full width difference, so with 200 and
                                    // 120 the mirrored image spans [0,120], the left edge, while
                                    // the unmirrored one spans [80,200].
                                    petView.matrix.postTranslate(-(float) (petView.getScaleWidth() - bitmap.getWidth()),
                                            (float) (petView.getScaleHeight() - bitmap.getHeight()));
                                    canvas.drawBitmap(bitmap, petView.matrix, petView.paint);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Unlocking sits in its own try so a failure there still lets the loop below
                // reschedule.
                if(canvas != null) {
                    try {
                        petView.getHolder().unlockCanvasAndPost(canvas);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Removing pending copies first keeps a single draw loop even when drawTask was
                // also posted from surfaceCreated.
                petView.handler.removeCallbacks(petView.drawTask);
                if(petView.animator.getBehaviorType() != 5) {   // behaviour type 5 is drawn only once
                    // 16 ms between frames is roughly 60 draws a second.
                    petView.handler.postDelayed(petView.drawTask, 16); //Animation Speed
                }
                break;
            }
            default:{
                // The cast is outside the try, so a target that is not a Function0 throws
                // ClassCastException out of run.
                Function0<?> action = (Function0<?>) target;
                try {
                    action.invoke();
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
