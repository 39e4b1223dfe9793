package app.bitset;

import java.util.Arrays;

/**
 * A minimally-functional bit vector.
 */
public final class BitVector implements Cloneable
{

    /**
     * Where all the bits are (as 32 bit integers)
     */
    public int[] words;

    /**
     * The number of bits in the vector
     */
    public int size;

    /**
     * Construct an empty bit vector
     */
    public BitVector()
    {
        this.size = 0;
        // Starts with one word, so bits 0 to 31 need no growth and ensureCapacity always has an
        // existing array to copy.
        this.words = new int[1];
    }

    /**
     * Construct a bit vector from an array of ints.
     *
     * @param size the number of bits
     * @param bytes the int array containing the bits
     */
    public BitVector(int[] bytes, int size)
    {
        this.words = bytes;
        this.size = size;
    }

    /**
     * Appends a single bit at the end of the bit vector.
     *
     * @param bit the bit to append
     */
    public void appendBit(boolean bit)
    {
        ensureCapacity(size + 1);
        if (bit)
            words[size / 32] |= (1 << (size & 0x1f));
        size++;
    }

    public void append(BitVector other){
        int n = other.size;
        // Grows once up front so that the appendBit loop below does not reallocate word by word.
        ensureCapacity(size + n);
        for(int i = 0; i < n ; ++i){
            appendBit(other.getBit(i));
        }
    }


    /** {@inheritDoc} */
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return new BitVector((int[]) words.clone(), this.size);
    }

    /**
     * Append the n lowest bits of an int, most significant of them first.
     *
     * @param bits the bits to append
     * @param n the number of bits to append
     */
    public void appendBits(int bits, int n)
    {
        if (n<0 || n>32)
            throw new IllegalArgumentException("Num bits must be between 0 and 32");

        ensureCapacity(size + n);
        while (n>0)
            appendBit(((bits >> (n-- - 1)) &1) == 1);
    }

    /**
     * Grows the backing array so that it can hold at least the given number of bits.
     *
     * @param size the number of bits to store
     */
    public final void ensureCapacity(int size)
    {
        if (size > (words.length << 5)) {
            // Rounds up to whole words, so 33 bits need 2 words. The old words are copied so that
            // existing bits are kept.
            int[] newWords = new int[(size + 31) / 32];
            System.arraycopy(words, 0, newWords, 0, words.length);
            words = newWords;
        }
    }

    /**
     * @param obj the object to compare with
     * @return true if both words and sizes are identical
     */
    @Override public boolean equals(Object obj)
    {
        if (!(obj instanceof BitVector)) return false;
        BitVector bs = (BitVector) obj;
        // Equality also needs the same backing array length and the same bits beyond size, not
        // just the same first size bits.
        return this.size == bs.size && Arrays.equals(words, bs.words);
    }

    /**
     * Get bit number i.
     * i=0 is the first bit to have been appended,
     * i=1 next etc
     *
     * @param i the bit index to get
     * @return true if bit i was set
     */
    public boolean getBit(int i)
    {
        // The index is not checked against size. Past the backing array, it throws
        // ArrayIndexOutOfBoundsException.
        return (words[i / 32] & (1 << (i & 0x1f))) != 0;
    }

    /**
     * Get the size of this bitvector when stored in bytes.
     *
     * @return the number of bytes needed to store this data.
     */
    public int getSizeInBytes()
    {
        // Rounds up to whole bytes, so 9 bits need 2 bytes.
        return (size + 7) / 8;
    }

    /** {@inheritDoc} */
    @Override public int hashCode()
    {
        return size * 31 + Arrays.hashCode(words);
    }

    /** {@inheritDoc} */
    @Override public String toString()
    {
        final StringBuilder bitVectorSB = new StringBuilder(size/8 + size + 1); // bytes + bits + leading space
        for (int i = 0; i < size; ++i) {
            // A space goes before every group of 8 bits. For example, 10 set bits print as "
            // XXXXXXXX XX".
            if ( (i & 0x07) == 0) {
                bitVectorSB.append(' ');
            }
            bitVectorSB.append(getBit(i) ? 'X' : '.');
        }
        return  bitVectorSB.toString();
    }



}
