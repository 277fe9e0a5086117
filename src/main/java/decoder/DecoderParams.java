package decoder;

/**
 * Settings handed to a decoder's parts (e.g. codec.window.SlidingWindow); it holds none yet.
 */
public class DecoderParams {
}
