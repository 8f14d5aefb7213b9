/*
 * Static logging helpers that write through SLF4J, either to one logger owned by this class or to
 * a logger looked up by name on each call. Object messages are turned into text by getString
 * before they reach the String overloads. The unnamed String overloads check the matching level
 * first, so a disabled level skips the logger call. The is*Enabled methods let callers test a
 * level before building an expensive message.
 */
package dlab.core.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LogUtil {
    /**
     * Shared logger for the unnamed overloads: every message logged through it carries this
     * class's name as its logger name, not the name of the calling class.
     */
    private static final Logger log =  LoggerFactory.getLogger(LogUtil.class);
    /**
     * The Object overloads convert their argument first, so a null message logs the text null
     * instead of failing.
     */
    public static void debug( Object message) { debug(getString(message)); }
    public static void debug( String message) {
        if ( log.isDebugEnabled() ) log.debug(message);
    }
    public static void info( Object message) { info(getString(message)); }
    public static void info( String message) {
        if ( log.isInfoEnabled() ) log.info(message);
    }
    public static void error( Object message) { error(getString(message)); }
    public static void error( String message) {
        if ( log.isErrorEnabled() ) log.error(message);
    }
    /**
     * Pairs the message with a Throwable so that SLF4J records its stack trace after the text.
     */
    public static void error( Object message , Throwable t) { error(getString(message) , t); }
    public static void error( String message , Throwable t) {
        if ( log.isErrorEnabled() ) log.error(message , t);
    }
    public static void trace( Object message) { trace(getString(message)); }
    public static void trace( String message) {
        if ( log.isTraceEnabled() ) log.trace(message);
    }
    public static void warn( Object message) { warn(getString(message)); }
    public static void warn( String message) {
        if ( log.isWarnEnabled() ) log.warn(message);
    }

    public static boolean isDebugEnabled() {
        return log.isDebugEnabled();
    }

    public static boolean isInfoEnabled() {
        return log.isInfoEnabled();
    }

    public static boolean isErrorEnabled() {
        return log.isErrorEnabled();
    }

    public static boolean isTraceEnabled() {
        return log.isTraceEnabled();
    }

    public static boolean isWarnEnabled() {
        return log.isWarnEnabled();
    }

    /**
     * Null maps to the four-letter text null and a String is returned as is without calling
     * toString. Any other object uses its own toString; for example, an Integer 42 gives 42.
     */
    public static String getString(Object obj) {
        if ( obj == null ) {
            return "null";
        }
        if ( obj instanceof String ) {
            return (String)obj;
        }
        return obj.toString();
    }

    /**
     * Writes straight to standard output, bypassing SLF4J and its level checks entirely.
     */
    public static void sys( String message ) {
        System.out.println(message);
    }

    /**
     * The named overloads fetch the logger by name on every call and leave the level check to
     * SLF4J itself. If no logger comes back, they print a console notice and fall back to this
     * class's logger.
     */
    public static void debug( String name , String message) {
        Logger logger = LoggerFactory.getLogger(name);
        if ( logger != null ) {
            logger.debug(message);
        } else {
            sys(name + "에 해당되는 logger 미존재");
            log.debug(message);
        }
    }

    public static void info( String name , String message) {
        Logger logger = LoggerFactory.getLogger( name );
        if ( logger != null ) {
            logger.info(message);
        } else {
            sys(name + "에 해당되는 logger 미존재");
            log.info(message);
        }
    }

    public static void error( String name , String message) {
        Logger logger = LoggerFactory.getLogger( name );
        if ( logger != null ) {
            logger.error(message);
        } else {
            sys(name + "에 해당되는 logger 미존재");
            log.error(message);
        }
    }

    public static void trace( String name , String message) {
        Logger logger = LoggerFactory.getLogger( name );
        if ( logger != null ) {
            logger.trace(message);
        } else {
            sys(name + "에 해당되는 logger 미존재");
            log.trace(message);
        }
    }

    public static void warn( String name , String message) {
        Logger logger = LoggerFactory.getLogger( name );
        if ( logger != null ) {
            logger.warn(message);
        } else {
            sys(name + "에 해당되는 logger 미존재");
            log.warn(message);
        }
    }

    /**
     * Reports the level for the named logger, or for this class's logger when the lookup returns
     * nothing.
     */
    public static boolean isDebugEnabled( String name ) {
        Logger logger = LoggerFactory.getLogger( name );
        if ( logger != null ) {
            return logger.isDebugEnabled();
        }
        return log.isDebugEnabled();
    }

    public static boolean isInfoEnabled( String name ) {
        Logger logger = LoggerFactory.getLogger( name );
        if ( logger != null ) {
            return logger.isInfoEnabled();
        }
        return log.isInfoEnabled();
    }

    public static boolean isErrorEnabled( String name ) {
        Logger logger = LoggerFactory.getLogger( name );
        if ( logger != null ) {
            return logger.isErrorEnabled();
        }
        return log.isErrorEnabled();
    }

    public static boolean isTraceEnabled( String name ) {
        Logger logger = LoggerFactory.getLogger( name );
        if ( logger != null ) {
            return logger.isTraceEnabled();
        }
        return log.isTraceEnabled();
    }

    public static boolean isWarnEnabled( String name ) {
        Logger logger = LoggerFactory.getLogger( name );
        if ( logger != null ) {
            return logger.isWarnEnabled();
        }
        return log.isWarnEnabled();
    }
}
