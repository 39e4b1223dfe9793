/*
 * Launches the floating pet window for care popups, answers an OkHttp cookie jar with no cookies,
 * stores Persistence values in SPUtils preferences, and adds small helpers for bytes, chars,
 * bounds, Kotlin lazies, coroutine jobs and Koin scopes. showFloatWindow drops the request while
 * SwapManager's started count is positive; otherwise it builds a FloatWindowActivity intent and
 * hands it to handleFloatWindowIntent. That method reads and sets the static floatWindowPending
 * flag, then posts either a delayed FloatWindowStart or a CarePopupTask. findLineBreakIndex picks
 * one of six cost modes by calling computeMinCost and the character tests isDigit, isLatin1,
 * isLineWordChar and isLineBreakChar. put and get use the same SPUtils instance, chosen by the
 * same arguments.
 */
package app.overlay;

import android.content.ComponentCallbacks;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.persistence.Persistence;
import com.teltatra.common.utils.SwapManager;
import com.teltatra.desktoppet.App;
import com.teltatra.desktoppet.ui.float_.FloatWindowActivity;
import app.tasks.CarePopupTask;
import com.blankj.utilcode.util.SPUtils;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;

public class FloatWindowController implements Persistence, okhttp3.CookieJar {


    /**
     * Set to true when a delayed start is scheduled. While it is true, handleFloatWindowIntent
     * drops every intent, and for the four care types it logs reason "showing". This class only
     * ever sets it to true.
     */
    public static boolean floatWindowPending = false;

    public static final void handleFloatWindowIntent(Intent intent) {
        String type = intent.getStringExtra("type_flow_window");

        // A missing extra becomes an empty string, so the type checks below can call equals
        // without a null test.
        if (type == null) {
            type = "";
        }

        if (floatWindowPending) {
            boolean isCareType = type.equals("com.teltatra.desktoppet.buddy.hungry")
                    || type.equals("com.teltatra.desktoppet.buddy.dirty")
                    || type.equals("com.teltatra.desktoppet.buddy.sleep")
                    || type.equals("com.teltatra.desktoppet.buddy.play");

            if (isCareType) {
                logPopupFailure("showing");
            }

            return;
        }
        // With a positive started count, the start waits 500 ms on a Handler bound to the calling
        // thread's Looper, so this must run on a thread with a Looper. Otherwise a CarePopupTask
        // is posted at once to the main thread.
        if (SwapManager.Companion.getStartedCount() > 0) {
            floatWindowPending = true;
            new Handler().postDelayed(new FloatWindowStart(intent), 500);
        } else {
            new Handler(Looper.getMainLooper()).post(new CarePopupTask(intent, type, 3));
        }
    }

    /**
     * Skipped while the started count is positive; the four care types are logged with reason
     * "running".
     */
    public static final void showFloatWindow(String type) {
        if (SwapManager.Companion.getStartedCount() > 0) {
            boolean isCareType =
                    type.equals("com.teltatra.desktoppet.buddy.hungry")
                            || type.equals("com.teltatra.desktoppet.buddy.dirty")
                            || type.equals("com.teltatra.desktoppet.buddy.sleep")
                            || type.equals("com.teltatra.desktoppet.buddy.play");

            if (isCareType) {
                logPopupFailure("running");
            }

            return;
        }

        App context = App.Companion.getInstance();

        // Uses the application instance as context, so FLAG_ACTIVITY_NEW_TASK is required to start
        // the activity. setFlags first replaces all flags with CLEAR_TASK, and addFlags then adds
        // NEW_TASK to it.
        Intent intent = new Intent(context, FloatWindowActivity.class);

        intent.putExtra("type_flow_window", type);

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The intent goes through the pending check instead of straight to startActivity.
        handleFloatWindowIntent(intent);
    }

    /**
     * Indexes the hex digits by the high nibble, then the low one. The & 0xF undoes sign extension, so
     * (byte) 0xA5 uses indices 10 and 5.
     */
    public static final String byteToHex(byte b) {
        char[] hexChars = new char[2];
        hexChars[0] = "0123456789abcdef".charAt(b >> 4 & 0xF);
        hexChars[1] = "0123456789abcdef".charAt(b & 0xF);
        return new String(hexChars);
    }

    /**
     * Ignores all three arguments and returns a new CompletableJob that has no parent.
     */
    public static kotlinx.coroutines.CompletableJob newEmptyResult(Job job, int mask, Object unused) {
        return JobKt.Job(null);
    }

    /**
     * A null bundle counts as equal to a bundle whose PAGE and PAGE_SIZE are both missing or -1.
     * For example, null against a bundle with PAGE=0 gives false. With two bundles, only these two
     * ints are compared and all other extras are ignored.
     */
    public static boolean isPageBundleEqual(Bundle leftBundle, Bundle rightBundle) {
        if (leftBundle == rightBundle) return true;
        if (leftBundle == null) {
            return rightBundle.getInt("android.media.browse.extra.PAGE", -1) == -1
                    && rightBundle.getInt("android.media.browse.extra.PAGE_SIZE", -1) == -1;
        } else if (rightBundle == null) {
            return leftBundle.getInt("android.media.browse.extra.PAGE", -1) == -1
                    && leftBundle.getInt("android.media.browse.extra.PAGE_SIZE", -1) == -1;
        } else {
            return leftBundle.getInt("android.media.browse.extra.PAGE", -1)
                            == rightBundle.getInt("android.media.browse.extra.PAGE", -1)
                    && leftBundle.getInt("android.media.browse.extra.PAGE_SIZE", -1)
                            == rightBundle.getInt("android.media.browse.extra.PAGE_SIZE", -1);
        }
    }

    /**
     * Does no bounds check, so the caller must keep offset plus length inside both arrays. A
     * length of zero or less returns true.
     */
    public static final boolean regionMatches(
            byte[] left, int leftOffset, byte[] right, int rightOffset, int length) {
        for (int i = 0; i < length; ++i) {
            if (left[i + leftOffset] != right[i + rightOffset]) {
                return false;
            }
        }

        return true;
    }

    /**
     * The cause, mask and last argument are unused. A job found in the context is cancelled with a
     * null cause, so it gets the default cancellation exception.
     */
    public static void cancelJobInContext(
            kotlin.coroutines.CoroutineContext context, CancellationException cause, int mask, Object unused) {
        Job job = context.get(Job.Key);

        if (job != null) {
            job.cancel((CancellationException) null);
        }
    }

    public static final void checkBounds(long size, long startIndex, long endIndex) {
        // OR-ing the two values makes the result negative if either one is, so one test covers
        // both. Writing size - startIndex avoids overflowing startIndex + endIndex. The third
        // value is used as a count: size=10, offset 4, count 7 gives 6 < 7 and throws.
        if ((startIndex | endIndex) < 0 || startIndex > size || size - startIndex < endIndex) {
            throw new ArrayIndexOutOfBoundsException(
                    "size=" + size + " offset=" + startIndex + " byteCount=" + endIndex);
        }
    }

    public static final int checkRadix(int radix) {
        // Accepts 2 through 36 inclusive and returns the radix unchanged, so the call can wrap an
        // argument.
        if (!new kotlin.ranges.IntRange(2, 36).contains(radix)) {
            throw new IllegalArgumentException(
                    "radix " + radix + " was not in valid range " + new kotlin.ranges.IntRange(2, 36));
        }

        return radix;
    }

    /**
     * Both null, or the same reference, gives 0. A null sorts before any non-null value.
     */
    public static final int compareNullable(Comparable first, Comparable second) {
        if (first == second) return 0;
        if (first == null) return -1;
        if (second == null) return 1;

        return first.compareTo(second);
    }

    /**
     * Contexts without a job always pass; a stopped job makes this throw its cancellation exception.
     */
    public static final void ensureJobActive(kotlin.coroutines.CoroutineContext context) {
        Job job = context.get(Job.Key);

        if (job != null) {
            if (!job.isActive()) {
                throw job.getCancellationException();
            }
        }
    }

    public static final boolean charsEqualIgnoreCase(char first, char second, boolean ignoreCase) {
        if (first == second) {
            return true;
        }

        if (!ignoreCase) return false;

        char firstUpper = Character.toUpperCase(first);
        char secondUpper = Character.toUpperCase(second);

        // Comparing the lowercase forms of the uppercased chars as well catches pairs whose
        // uppercase forms differ but whose lowercase forms agree.
        return firstUpper == secondUpper
                || Character.toLowerCase(firstUpper) == Character.toLowerCase(secondUpper);
    }

    public static void throwIllegalCharacter(char character) {
        String code = Integer.toHexString((int) character);
        // A char is at most 0xFFFF, so the hex string has one to four digits and the pad fills it
        // to four. For example, tab gives "9" and prints as 0x0009.
        String padding = "0000".substring(0, 4 - code.length());
        throw new IllegalArgumentException(
                "Illegal character: " + character + " (0x" + padding + code + ")");
    }

    public static final boolean isWhitespaceChar(char c) {
        // isSpaceChar adds Unicode space separators, such as the no-break space, which
        // isWhitespace rejects.
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    public static final <T> kotlin.Lazy<T> lazyWithMode(
            int mode, kotlin.jvm.functions.Function0<? extends T> function0) {
        kotlin.Lazy<T> result;

        // Mode 0 throws NullPointerException and any value above 3 throws NoWhenBranchMatchedException. Mode 1 builds
        // the same object as lazyDefault.
        if (mode == 0) {
            throw new NullPointerException();
        }

        // Mode 1 maps to SYNCHRONIZED, 2 to PUBLICATION and 3 to NONE. Negative modes also fall to
        // the default branch.
        switch (mode) {
            case 1:
                result = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, function0);
                break;

            case 2:
                result = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, function0);
                break;

            case 3:
                result = LazyKt.lazy(LazyThreadSafetyMode.NONE, function0);
                break;

            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }

        return result;
    }

    public static final <T> kotlin.Lazy<T> lazyDefault(kotlin.jvm.functions.Function0<? extends T> function0) {
        // Kotlin's one-argument lazy uses SYNCHRONIZED mode.
        return LazyKt.lazy(function0);
    }

    public static final void logPopupFailure(String reason) {
        Bundle bundle = new Bundle();
        bundle.putString("reason", reason);
        // The two callers pass "showing" when a start is already pending and "running" when the
        // started count is positive.
        analytics.Analytics.logEvent("CarePopupViewFail", bundle);
    }

    public static final int reverseBytes(int i) {
        // Moves each byte to the mirrored position. For example, 0x11223344 gives 0x44000000 |
        // 0x330000 | 0x2200 | 0x11 = 0x44332211.
        return (i << 24) |
                        (i & 0xff00) << 8
                | (i & 0xff0000) >>> 8
                | i >>> 24;
    }

    public static boolean isDigit(char c) {
        if (c < '0' || c > '9') return false;
        return true;
    }

    public static boolean isLatin1(char c) {
        // Covers only 128 to 255, so ASCII chars return false.
        return c >= 128 && c <= 255;
    }

    /**
     * Rounds each of the six costs up to an int, returns the smallest and marks in row every index
     * that ties for it. row is cleared on entry and whenever a lower minimum appears. Starting
     * from a higher minCost, 2.5, 3.0 and 2.1 all become 3 and are all marked.
     */
    public static int computeMinCost(float[] costDp, int[] costs, int minCost, byte[] row) {
        Arrays.fill(row, (byte) 0);

        for (int i = 0; i < 6; i++) {
            costs[i] = Math.round((float) Math.ceil(costDp[i]));

            // With Integer.MAX_VALUE passed in, the first cost always becomes the starting
            // minimum.
            if (minCost > costs[i]) {
                Arrays.fill(row, (byte) 0);
                minCost = costs[i];
            }

            if (minCost == costs[i]) {
                row[i]++;
            }
        }

        return minCost;
    }

    public static boolean isLineWordChar(char c) {
        // True for the three chars isLineBreakChar accepts, space, ASCII digits and uppercase
        // ASCII letters.
        return isLineBreakChar(c)
                || c == ' '
                || (c >= '0' && c <= '9')
                || (c >= 'A' && c <= 'Z');
    }

    public static boolean isLineBreakChar(char c) {
        if (c == '\r' || c == '*' || c == '>') return true;
        return false;
    }

    public static final org.koin.core.scope.Scope getKoinScope(ComponentCallbacks comp) {
        org.koin.core.scope.Scope scope;

        // Checks in order: an Android scope component's own scope, then a Koin scope component's
        // scope, and otherwise the root scope of the component's Koin or the global Koin. It
        // throws if no global Koin has been started.
        if (comp instanceof org.koin.android.scope.AndroidScopeComponent) {
            scope = ((org.koin.android.scope.AndroidScopeComponent) comp).getScope();
        } else if (comp instanceof org.koin.core.component.KoinScopeComponent) {
            scope = ((org.koin.core.component.KoinScopeComponent) comp).getScope();
        } else {
            org.koin.core.Koin koin;

            if (comp instanceof org.koin.core.component.KoinComponent) {
                koin = ((org.koin.core.component.KoinComponent) comp).getKoin();
            } else {
                koin = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();

                if (koin == null) {
                    throw new IllegalStateException("KoinApplication has not been started");
                }
            }

            scope = koin.getScopeRegistry().getRootScope();
        }

        return scope;
    }

    public static int findLineBreakIndex(CharSequence text, int startIndex, int breakIndex) {
        // Returns breakIndex unchanged when nothing is left to read. breakIndex indexes costDp
        // below, so it must be between 0 and 5.
        if (startIndex >= text.length()) return breakIndex;

        // Running cost of each of the six candidate modes
        float[] costDp = new float[6];
        // The current mode starts at cost 0 and every other mode pays a switching cost. When
        // breakIndex is 0, modes 1 to 4 start at 1 and mode 5 at 1.25; otherwise every mode starts
        // one higher and breakIndex is set back to 0.
        if (breakIndex == 0) {
            costDp[1] = 1.0f;
            costDp[2] = 1.0f;
            costDp[3] = 1.0f;
            costDp[4] = 1.0f;
            costDp[5] = 1.25f;
        } else {
            costDp[0] = 1.0f;
            costDp[1] = 2.0f;
            costDp[2] = 2.0f;
            costDp[3] = 2.0f;
            costDp[4] = 2.0f;
            costDp[5] = 2.25f;
            costDp[breakIndex] = 0.0f;
        }

        int costedCount = 0;

        while (true) {
            while (true) {
                int i = startIndex + costedCount;
                // At the end of the text, mode 0 wins if its rounded cost ties the minimum.
                // Otherwise a single minimum is chosen from modes 5, 4, 2 and 3, checked in that
                // order, and a tie among the others returns 1.
                if (i == text.length()) {
                    byte[] row = new byte[6];
                    int[] costs = new int[6];
                    int minCost = computeMinCost(costDp, costs, Integer.MAX_VALUE, row);

                    int countMinCost = 0;
                    for (int y = 0; y < 6; y++) {
                        countMinCost += row[y];
                    }

                    if (costs[0] == minCost) {
                        return 0;
                    }

                    if (countMinCost == 1 && row[5] > 0) {
                        return 5;
                    }

                    if (countMinCost == 1 && row[4] > 0) {
                        return 4;
                    }

                    if (countMinCost == 1 && row[2] > 0) {
                        return 2;
                    }

                    if (countMinCost == 1 && row[3] > 0) {
                        return 3;
                    }
                    return 1;
                }
                char c = text.charAt(i);
                costedCount++;
                // In mode 0 a digit adds 0.5, so two digits share one unit. Any other char first
                // rounds the cost up, then adds 1, or 2 for chars 128 to 255. For example, "12"
                // costs 1.0, but "1A" goes 0.5, ceil to 1, then 2.
                if (isDigit(c)) {
                    costDp[0] += 0.5f;
                } else if (isLatin1(c)) {
                    costDp[0] = (float) Math.ceil(costDp[0]);
                    costDp[0] += 2.0f;
                } else {
                    costDp[0] = (float) Math.ceil(costDp[0]);
                    costDp[0]++;
                }

                // Modes 1 and 2 charge 2/3 for each favoured char, so three of them cost two
                // units. Mode 1 favours space, digits and uppercase letters, and mode 2 favours
                // space, digits and lowercase letters. Other chars cost 4/3, or 8/3 for chars 128
                // to 255.
                if (c == ' ' || (c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z')) {
                    costDp[1] += 2.0f / 3;
                } else {
                    if (isLatin1(c)) {
                        costDp[1] += 2.0f + 2.0f / 3;
                    } else {
                        costDp[1] += 1.0f + 1.0f / 3;
                    }
                }

                if (c == ' ' || (c >= '0' && c <= '9') || (c >= 'a' && c <= 'z')) {
                    costDp[2] += 2.0f / 3;
                } else {
                    if (isLatin1(c)) {
                        costDp[2] += 2.0f + 2.0f / 3;
                    } else {
                        costDp[2] += 1.0f + 1.0f / 3;
                    }
                }

                // Mode 3 charges 2/3 for chars that isLineWordChar accepts and much more for the
                // rest: 10/3, or 13/3 for chars 128 to 255.
                if (isLineWordChar(c)) {
                    costDp[3] += 2.0f / 3;
                } else {
                    if (isLatin1(c)) {
                        costDp[3] += 4.0f + 1.0f / 3;
                    } else {
                        costDp[3] += 3.0f + 1.0f / 3;
                    }
                }

                // Chars from space through '^' cost 0.75 each, so four of them take three units.
                // Anything outside that range costs 3.25, or 4.25 for chars 128 to 255.
                if (!(c < ' ' || c > '^')) {
                    costDp[4] += 0.75f;
                } else {
                    if (isLatin1(c)) {
                        costDp[4] += 4.0f + 0.25f;
                    } else {
                        costDp[4] += 3f + 0.25f;
                    }
                }

                costDp[5] += 1.0f;

                // No decision is made until at least four chars have been costed.
                if (costedCount < 4) {
                    continue;
                }

                int[] costs = new int[6];
                byte[] row = new byte[6];
                computeMinCost(costDp, costs, Integer.MAX_VALUE, row);

                int countMinCost = 0;
                for (int y = 0; y < 6; y++) {
                    countMinCost += row[y];
                }

                // Mode 0 is chosen only when its rounded cost is strictly below every other
                // mode's.
                if (costs[0] < costs[5]
                        && costs[0] < costs[1]
                        && costs[0] < costs[2]
                        && costs[0] < costs[3]
                        && costs[0] < costs[4]) {
                    return 0;
                }

                // Mode 5 is chosen when it is cheaper than mode 0, or when no mode from 1 to 4
                // ties the minimum.
                if (costs[5] < costs[0]
                        || (row[1] + row[2] + row[3] + row[4]) == 0) {
                    return 5;
                }

                if (countMinCost == 1 && row[4] > 0) {
                    return 4;
                }

                if (countMinCost == 1 && row[2] > 0) {
                    return 2;
                }

                if (countMinCost == 1 && row[3] > 0) {
                    return 3;
                }

                // Mode 1 needs a lead of more than one unit over modes 0, 5, 4 and 2. If it ties
                // mode 3, the scan reads ahead from one char beyond the next position: a
                // line-break char picks 3, and any char that is not a word char stops the scan and
                // picks 1. If no test decides, the loop costs the next char.
                if (costs[1] + 1 < costs[0]
                        && costs[1] + 1 < costs[5]
                        && costs[1] + 1 < costs[4]
                        && costs[1] + 1 < costs[2]) {
                    if (costs[1] < costs[3]) {
                        return 1;
                    } else if (costs[1] == costs[3]) {
                        for (int x = startIndex + costedCount + 1; x < text.length(); x++) {
                            char nextChar = text.charAt(x);

                            if (isLineBreakChar(nextChar)) {
                                return 3;
                            }

                            if (!isLineWordChar(nextChar)) {
                                break;
                            }
                        }
                        return 1;
                    }
                }
            }
        }
    }

    /**
     * Always throws; the DefinitionOverrideException propagates as is.
     */
    public static final void throwDuplicateDefinition(definition.Definition<?> definition, String duplicate) {
        throw sneakyThrow(new org.koin.core.error.DefinitionOverrideException("Already existing definition for "
                + definition + " at " + duplicate));
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics are erased, so the cast is never checked and the checked exception escapes
        // undeclared. The RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * Returns an empty list for every url.
     */
    @Override
    public List loadForRequest(okhttp3.HttpUrl url) {
        return java.util.Collections.emptyList();
    }

    /**
     * Drops every cookie it is given. With loadForRequest also returning an empty list, no cookie
     * is kept between requests.
     */
    @Override
    public void saveFromResponse(okhttp3.HttpUrl url, List cookies) {}

    /**
     * Long, String, Integer, Boolean and Float values are stored as their own preference types.
     * Any other value is first turned into a string by Persistence.Serializer.
     */
    @Override
    public void put(String name, Object value) {
        SPUtils prefs =
                SPUtils.getInstance("", 0);

        if (value instanceof Long) {
            prefs.put(name, (long) value);
        } else if (value instanceof String) {
            prefs.put(name, (String) value);
        } else if (value instanceof Integer) {
            prefs.put(name, (int) value);
        } else if (value instanceof Boolean) {
            prefs.put(name, (boolean) value);
        } else if (value instanceof Float) {
            prefs.put(name, (float) value);
        } else {
            String strValue = Persistence.Serializer.serialize(this, value);
            prefs.put(name, strValue);
        }
    }

    @Override
    public Object get(String name, Object value) {
        Object get;

        SPUtils prefs =
                SPUtils.getInstance("", 0);

        // The runtime type of the default value chooses the getter, so a read must pass a default
        // of the same type that was stored.
        if (value instanceof Long) {
            get = prefs.getLong(name, (long) value);
        } else if (value instanceof String) {
            get = prefs.getString(name, (String) value);
        } else if (value instanceof Integer) {
            get = prefs.getInt(name, (int) value);
        } else if (value instanceof Boolean) {
            get = prefs.getBoolean(name, (boolean) value);
        } else if (value instanceof Float) {
            get = prefs.getFloat(name, (float) value);
        } else {
            String defaultValue = Persistence.Serializer.serialize(this, value);
            String strValue = prefs.getString(name, defaultValue);
            // When the stored or default string is null, the result stays null and is not
            // deserialized.
            if (strValue == null) {
                get = null;
            } else {
                get = Persistence.Serializer.deserialize(this, strValue);
            }
        }

        // A null result is replaced by an empty string, so callers never receive null.
        return get != null ? get : "";
    }
}
