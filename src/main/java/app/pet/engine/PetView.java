/*
 * Shows one pet on a transparent surface drawn above other content. Construction builds a
 * PetAnimator, gives it bounds widened from the playground by the animator's margin, a speed and,
 * by petType, an initial behaviour and position. Creating the surface posts the DelayedTask draw
 * loop on this view's Handler and starts a tick thread on the animator; destroying it removes the
 * loop and interrupts the thread. Touches go to a GestureDetector: drags set the position, flings
 * start the Scroller that getX then polls. pause and resume flip the running flag read by the draw
 * loop together with animator.enabled.
 */
package app.pet.engine;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Scroller;

import com.teltatra.desktoppet.data.entity.ActivePet;

import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

import app.pet.FallingBehavior;
import bounce.WalkBackAndForthBehavior;
import center.CenteredSpecial2Behavior;
import center.CenteredSpecialBehavior;
import behavior.BehaviorSequence;
import slide.SleepBehavior;

public class PetView extends SurfaceView implements SurfaceHolder.Callback {
    private static final AtomicLong petIds = new AtomicLong();

    public ActivePet pet;
    public Context context;
    public Paint paint;
    public Scroller scroller;

    public PetAnimator animator;
    /**
     * Read by the draw task: when false it still locks and posts the canvas and keeps
     * rescheduling, but draws nothing.
     */
    public boolean running;
    public int petID;
    public Handler handler;
    /**
     * Posted and removed by identity, so the same instance created in initialize must be used for
     * both.
     */
    public Runnable drawTask;
    public Matrix matrix;

    public PlaygroundBounds playground;

    public GestureDetector gestureDetector;
    public GestureDetector.OnGestureListener gestureListener;
    public PetViewListener listener;

    /**
     * onPetMoved fires after every drag step with this view's petID and the new position;
     * onPetTapped fires on a confirmed single tap.
     */
    public interface PetViewListener {
        void onPetMoved(int callFromPetID, int relativeX, int relativeY);
        void onPetTapped();
    }

    /**
     * Builds the playground from the display (upper half when halfScreen is true) and keeps the
     * listener, which also selects animator mode 1 in initialize.
     */
    public PetView(Context context, ActivePet pet, PetRecord petConfig, PetViewListener listener){
        super(context);
        // halfScreen is a Boolean, so it is unboxed here and a null value would throw
        // NullPointerException.
        PlaygroundBounds playground = new PlaygroundBounds(context, petConfig.halfScreen);
        initialize(context, pet, petConfig, playground, listener);
    }

    /**
     * With no listener, taps and drags are reported nowhere and the animator is created with mode
     * 0.
     */
    public PetView(Context context, ActivePet pet, PetRecord petConfig, PlaygroundBounds playground){
        super(context);
        initialize(context, pet, petConfig, playground, null);
    }

    public final void initialize(Context context, ActivePet pet, PetRecord petConfig, PlaygroundBounds playground, PetViewListener listener){
        this.drawTask = new DelayedTask(this, 0);
        this.matrix = new Matrix();

        this.gestureListener = new GestureDetector.SimpleOnGestureListener() {
            // Drag origin saved in onDown; onScroll adds the total finger travel since the down
            // event, so a start at 100 and a 30 px move give 130 with no per-step drift.
            int startX   = 0;
            int startY   = 0;

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (PetView.this.listener != null){
                    PetView.this.listener.onPetTapped();
                }

                return super.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Returning true consumes the double tap, so it neither moves the pet nor reaches
                // the listener.
                return true;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                // A touch before the animator exists leaves the previous drag origin in place.
                if(animator == null){ return false; }

                startX = animator.posX;
                startY = animator.posY;

                return false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                int velX = (int)velocityX;
                int velY = (int)velocityY;

                PetAnimator target = PetView.this.animator;
                PetRecord config = target.config;
                // petType 5 never sets flinging, so getX ignores the scroller for it even though
                // the fling below still starts.
                if(config.petType != 5) {
                    target.flingVelocityX = velX;

                    target.flinging = true;
                }

                Scroller targetMover = PetView.this.scroller;
                int currentX = target.posX;
                int currentY = target.posY;
                PlaygroundBounds playground = PetView.this.playground;
                // Fling limits reach 100 px past every playground edge: with left 0 and right
                // 1080, x may run from -100 to 1180.
                int limX = playground.left - 100;
                targetMover.fling(currentX, currentY, velX, velY, limX,
                        playground.right + 100,
                        playground.top - 100,
                        playground.bottom + 100);

                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Without both events there is no displacement to compute.
                if (e2 == null || e1 == null) {
                    return false; // break method if action is invalid
                }
                // Type 5 writes the position directly; the other branch passes it through clampX
                // and clampY.
                if(PetView.this.animator.getBehaviorType() == 5){ // moved directly, without clamping
                    int x = (startX + (int) (e2.getRawX() - e1.getRawX()));
                    int y = (startY + (int) (e2.getRawY() - e1.getRawY()));

                    PetAnimator target = PetView.this.animator;
                    target.posX = x;
                    target.posY = y;
                    target.followCursor = true;
                } else {
                    int x = (startX + (int) (e2.getRawX() - e1.getRawX()));
                    int y = (startY + (int) (e2.getRawY() - e1.getRawY()));

                    PetAnimator target = PetView.this.animator;
                    target.clampX(x);
                    target.clampY(y);
                    target.followCursor = true;
                }

                PetViewListener listener = PetView.this.listener;
                if(listener != null){
                    // Reports the position as stored after clamping, not the raw finger position.
                    listener.onPetMoved(PetView.this.petID, PetView.this.animator.posX, PetView.this.animator.posY);
                }

                return false;
            }
        };

        // The no-argument Handler binds to the calling thread's Looper, so initialize must run on
        // a looper thread, and every draw runs on that thread.
        this.handler = new Handler();

        this.running = true;
        this.listener = listener;

        this.petID = pet.getPetID();
        this.pet = pet;
        this.context = context;
        this.paint = new Paint();
        this.paint.setAntiAlias(true);

        this.setBackgroundColor(Color.TRANSPARENT);
        // Together with the TRANSPARENT pixel format set later, this lets see-through pixels of
        // the surface show whatever lies behind it.
        this.setZOrderOnTop(true);

        // The overlay, the one view given a listener, lets the pet overhang the screen edges.
        this.animator = new PetAnimator(listener != null ? 1 : 0);

        this.playground = playground;
        double scale = pet.getSize();
        double speed = pet.getSpeed();

        animator.scale = scale;
        animator.screenBounds = playground;
        animator.config = petConfig;
        // Top, left and right move outward by the animator's margin while bottom stays: a 1080
        // wide playground and margin 50 give left -50, right 1130, top -50.
        int top = playground.top - animator.margin;
        int bottom = playground.bottom;
        int left = playground.left - animator.margin;
        PlaygroundBounds screenBounds = animator.screenBounds;
        PlaygroundBounds bounds = new PlaygroundBounds(top, bottom, left, screenBounds.right + animator.margin);
        animator.bounds = bounds;
        // Values up to 0.1 map to 1.0, others to 0.9 plus the value: 0.5 gives 1.4, 0.2 gives 1.1.
        animator.speed = speed <= 0.1D ? 1.0D : 0.9D + speed;
        // Any petType not listed leaves the behaviour and position as the animator set them.
        switch(petConfig.petType) {
            default:
                break;
            case 1:
                animator.state = new CenteredSpecialBehavior(petConfig);
                bounds = animator.bounds;
                top = bounds.bottom;
                PlaygroundBounds bounds_local = animator.bounds;
                // Vertical centre uses the frame width and horizontal centre the frame height:
                // bounds -50..1920 and frame width 200 give y = (1920 + 50 - 200) / 2 = 885.
                animator.clampY((top - bounds_local.top - (int)animator.getFrameWidth()) / 2);
                bounds = animator.bounds;
                top = bounds.right;
                bounds_local = animator.bounds;
                animator.clampX((top - bounds_local.left - (int)animator.getFrameHeight()) / 2);
                break;
            case 2:
                animator.state = new CenteredSpecial2Behavior(petConfig);
                bounds = animator.bounds;
                top = bounds.bottom;
                bounds_local = animator.bounds;
                animator.clampY((top - bounds_local.top - (int)animator.getFrameWidth()) / 2);
                bounds = animator.bounds;
                top = bounds.right;
                bounds_local = animator.bounds;
                animator.clampX((top - bounds_local.left - (int)animator.getFrameHeight()) / 2);
                break;
            case 3:
                animator.state = new WalkBackAndForthBehavior(petConfig);
                // Starts on the playground bottom at a random x below bounds.right minus the frame
                // height; nextInt throws if that difference is zero or negative.
                animator.clampY(playground.bottom);
                Random random = new Random();
                bounds = animator.bounds;
                animator.clampX(random.nextInt((int)(bounds.right - animator.getFrameHeight())));
                break;
            case 5:
                // Sleep starts at the bottom-left corner.
                animator.state = new SleepBehavior(1, petConfig);
                animator.clampY(playground.bottom);
                animator.clampX(0);
                break;
            case 666:
                animator.state = new FallingBehavior(petConfig);
                // Starts at the top with a random x computed as for type 3; as the last case it
                // needs no break.
                animator.clampY(0);
                random = new Random();
                bounds = animator.bounds;
                animator.clampX(random.nextInt((int)(bounds.right - animator.getFrameHeight())));
        }

        getHolder().setFormat(PixelFormat.TRANSPARENT);
        getHolder().addCallback(this);
        // Type 3 gets a detector with an empty listener, so taps, drags and flings do nothing for
        // it.
        if(petConfig.petType != 3 ) {
            this.gestureDetector = new GestureDetector(this.context, this.gestureListener);
        } else {
            this.gestureDetector = new GestureDetector(this.context,
                    new GestureDetector.SimpleOnGestureListener()
            );
        }
        // Created after the gesture listener, which only reads it inside onFling, after
        // construction has finished.
        this.scroller = new Scroller(this.context);
    }

    /**
     * Drawing and animator updates stop, but the draw loop keeps rescheduling so resume needs no
     * repost.
     */
    public void pause() {
        this.running = false;
        this.animator.enabled = false;
    }

    public void resume() {
        this.running = true;
        this.animator.enabled = true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Both results are ignored; the value returned to the caller comes only from the gesture
        // detector.
        super.dispatchTouchEvent(event);
        super.performClick();

        // Lifting the finger ends the drag-follow state set in onScroll.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            animator.followCursor = false;
        }

        return this.gestureDetector.onTouchEvent(event);
    }

    public int getPetID() {
        return petID;
    }

    public BehaviorSequence getRunningAnimation(){
        return this.animator.state;
    }

    /**
     * Returns the frame width; DelayedTask and initialize use it as the vertical extent, paired
     * with getScaleWidth returning the frame height.
     */
    public Double getScaleHeight() { return this.animator.getFrameWidth(); }

    public Double getScaleWidth() {
        return this.animator.getFrameHeight();
    }

    public String getType() {
        return this.pet.getType();
    }

    @Override
    public float getX() {
        // while a fling is running, the position follows the scroller
        if(animator.flinging){
            // computeScrollOffset returns false once the fling ends. flinging is then cleared, and
            // later calls return the stored position.
            if(scroller.computeScrollOffset()){
                final PetAnimator base = this.animator;
                // Each call during a fling moves the pet to the scroller's current point, so getX
                // also advances both coordinates.
                final int currentX = scroller.getCurrX();
                final int currentY = scroller.getCurrY();

                base.clampX(currentX);
                base.clampY(currentY);

                base.followCursor = false;
            } else {
                animator.flinging = false;
            }
        }

        return animator.posX;
    }

    @Override
    public float getY() {
        return animator.posY;
    }

    @Override
    public boolean performClick(){
        return super.performClick();
    }

    public void setSpeedMultiplier(double multiplier) {
        // Same mapping as initialize: 0.1 or less gives 1.0, otherwise 0.9 plus the multiplier.
        animator.speed = multiplier <= 0.1 ? 1.0 : 0.9 + multiplier;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Each surface creation starts the draw loop and a freshly built tick thread, which is
        // always in state NEW, so a recreated surface gets its own thread after the previous one
        // was interrupted.
        this.handler.post(drawTask);
        if ((animator.tickThread = animator.new TickThread()).getState() == Thread.State.NEW) {
            Thread tickThread = animator.tickThread;
            tickThread.start();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Interrupting only requests a stop; the thread ends when TickThread reacts to the
        // interrupt.
        this.handler.removeCallbacks(drawTask);
        Thread tickThread = animator.tickThread;
        if (tickThread != null) {
            tickThread.interrupt();
        }
    }
}
