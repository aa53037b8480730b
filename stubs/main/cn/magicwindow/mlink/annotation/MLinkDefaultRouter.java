// Stand-in for the MagicWindow SDK's mlink.annotation.MLinkDefaultRouter (SDK not served): marks the default deep-link screen; nothing reads it.
package cn.magicwindow.mlink.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MLinkDefaultRouter {
}
