package lib;

/**
 * Stand-in for the MIDlet base class of the J2ME porting layer the game was built on; no registry
 * serves that layer. It adds nothing to the host's MIDlet: notifyDestroyed and the life cycle come
 * from javax.microedition.midlet.MIDlet.
 */
public abstract class MIDlet extends javax.microedition.midlet.MIDlet
{
}
