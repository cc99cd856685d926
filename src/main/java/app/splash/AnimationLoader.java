/*
 * Builds Animation objects from XML animation resources by walking an XML pull parser by hand.
 * loadAnimation opens the resource parser and hands it to createAnimation, which wraps the parser
 * as an AttributeSet and calls parseAnimationElements; that method recurses whenever it builds an
 * AnimationSet, passing the new set as parent. Because the AttributeSet is the live parser, each
 * constructor reads the attributes of the tag the parser is on at that moment.
 * XmlPullParserException and IOException are rethrown as Resources.NotFoundException carrying the
 * hex id, and the parser is closed whenever it was opened.
 */
package app.splash;

import app.ui.badge.StringDecoder;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import java.io.IOException;
import java.lang.reflect.Constructor;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AnimationLoader {

    /**
     * Creates an {@link android.view.animation.Animation} from the parser, using the parser itself as attribute source.
     */
    public static Animation createAnimation(Context context, XmlPullParser parser) throws XmlPullParserException, IOException {
        AttributeSet attributeSet = Xml.asAttributeSet(parser);
        return parseAnimationElements(context, parser, null, attributeSet);
    }

    /**
     * Reads the elements below the current depth, builds an animation for each of them and adds it
     * to {@code parent} when one is given. Returns the last animation built.
     */
    public static Animation parseAnimationElements(Context context, XmlPullParser parser, AnimationSet parent, AttributeSet attrs) throws XmlPullParserException, IOException {
        Animation animation = null;

        int depth = parser.getDepth();
        int type;

        // The loop stops at the END_TAG whose depth equals the starting depth, or at the end of
        // the document; deeper END_TAGs and text are skipped. Example: entered on a tag at depth
        // 1, its children at depth 2 are built, and its own END_TAG back at depth 1 ends the loop.
        while (((type = parser.next()) != XmlPullParser.END_TAG || parser.getDepth() > depth)
                && type != XmlPullParser.END_DOCUMENT) {
            if (type != XmlPullParser.START_TAG) {
                continue;
            }

            String name = parser.getName();

            if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // The set is built before recursing, so it reads its own tag's attributes; its
                // children are then added to it, the recursive return value is dropped and
                // animation remains the set.
                animation = new AnimationSet(context, attrs);
                parseAnimationElements(context, parser, (AnimationSet) animation, attrs);
            } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                animation = new AlphaAnimation(context, attrs);
            } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                animation = new ScaleAnimation(context, attrs);
            } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                animation = new RotateAnimation(context, attrs);
            } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                animation = new TranslateAnimation(context, attrs);
            } else {
                // Any other tag is treated as the class name of a custom animation
                try {
                    // Class.forName needs a fully qualified name, and getConstructor finds only a
                    // public (Context, AttributeSet) constructor; any failure becomes a
                    // RuntimeException built from the tag name and the cause's message.
                    Class animationClass = Class.forName(name);
                    Constructor constructor = animationClass.getConstructor(Context.class, AttributeSet.class);
                    animation = (Animation) constructor.newInstance(context, attrs);
                } catch (Exception e) {
                    throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{})
                            + parser.getName() + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + e.getMessage());
                }
            }

            if (parent != null) {
                parent.addAnimation(animation);
            }

        }

        // Null when no start tag was found below the starting depth.
        return animation;
    }

    public static Animation loadAnimation(Context context, int id) throws Resources.NotFoundException {
        XmlResourceParser parser = null;

        try {
            parser = context.getResources().getAnimation(id);
            return createAnimation(context, parser);
        } catch (XmlPullParserException ex) {
            Resources.NotFoundException rnf = new Resources.NotFoundException(StringDecoder.decode(new byte[]{}, new byte[]{})
                    + Integer.toHexString(id));

            rnf.initCause(ex);
            throw rnf;
        } catch (IOException ex) {
            Resources.NotFoundException rnf = new Resources.NotFoundException(StringDecoder.decode(new byte[]{}, new byte[]{})
                    + Integer.toHexString(id));

            rnf.initCause(ex);
            throw rnf;
        } finally {
            if (parser != null) parser.close();
        }
    }

}
