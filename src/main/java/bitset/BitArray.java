/*
 * Stores a growable sequence of bits packed into an int array, 32 per word, with bit i in word
 * i/32 at position i&31. Bits are added only at the end through append or appendBits, and both
 * call ensureCapacity first to grow the array. size counts the bits added so far, and getBit,
 * getByteSize, toString, equals and hashCode all read that shared state; clone copies it into a
 * new instance.
 */
package bitset;

import java.util.Arrays;

public final class BitArray implements Cloneable {
    public int size;
    public int[] bits;

    public BitArray() {
        this.size = 0; // 初始長度為 0
        this.bits = new int[1]; // 初始容量為 1 個整數
    }

    // 添加一個比特
    public final void append(boolean bit) {
        ensureCapacity(this.size + 1); // 確保有足夠的空間來存儲新的比特
        if (bit) {
            int[] iArr = this.bits;
            int i = this.size;
            // Example: for i = 37 the bit goes to word 1 with mask 1 << 5. A false bit needs no
            // write, since grown words start at zero.
            iArr[i / 32] = iArr[i / 32] | (1 << (i & 31)); // 如果 bit 為 true，則在第 i 位設置為 1
        }
        this.size++; // 更新比特數組的長度
    }

    // 添加多個比特（指定位數）
    public final void appendBits(int value, int numBits) {
        if (numBits < 0 || numBits > 32) {
            throw new IllegalArgumentException("Num bits must be between 0 and 32");
        }
        ensureCapacity(this.size + numBits); // 確保有足夠的空間來存儲新的比特
        // Walks from the highest requested bit down, so value 5 with numBits 3 appends 1, 0, 1,
        // and numBits 0 appends nothing.
        for (int i = numBits; i > 0; i--) {
            append(((value >> (i - 1)) & 1) == 1); // 逐位添加比特
        }
    }

    // 確保比特數組的容量足夠
    public final void ensureCapacity(int capacity) {
        if (capacity > this.bits.length * 32) { // 檢查當前容量是否足夠
            // Grows to exactly the words needed, with no spare room: capacity 33 on a one-word
            // array gives (33+31)/32 = 2 words.
            int[] newBits = new int[(capacity + 31) / 32]; // 創建一個新的數組，大小為所需的整數數量
            System.arraycopy(this.bits, 0, newBits, 0, this.bits.length); // 將舊的比特復制到新數組中
            this.bits = newBits; // 更新比特數組
        }
    }

    // 複製方法，用於創建一個新的 BitArray 對象，包含與原始對象相同的比特和長度
    @Override
    public final Object clone() {
        int[] copiedBits = (int[]) this.bits.clone();
        int copiedSize = this.size;
        BitArray copy = new BitArray(0);
        copy.bits = copiedBits;
        copy.size = copiedSize;
        return copy;
    }

    // 獲取指定索引的比特值
    public final boolean getBit(int i) {
        return (bits[i / 32] & (1 << (i & 31))) != 0; // 檢查第 i 位是否為 1
    }

    // 獲取比特數組所占的字節數
    public final int getByteSize() {
        return (this.size + 7) / 8; // 將比特數組的長度轉換為字節數，向上取整
    }

    // 檢查兩個 BitArray 對象是否相等
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof BitArray)) {
            return false; // 如果不是 BitArray 對象，則返回 false
        }
        BitArray bitArray = (BitArray) obj;
        // Equality needs both the bit count and the whole backing array, capacity included, to
        // match.
        return this.size == bitArray.size && Arrays.equals(this.bits, bitArray.bits); // 比較長度和比特數組內容
    }

    // 獲取 BitArray 對象的哈希碼
    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.bits) + this.size * 31; // 計算哈希碼
    }

    // 將 BitArray 對象轉換為字符串表示
    @Override
    public final String toString() {
        // A space comes before every group of eight bits, the first group included, so ten bits
        // give 12 characters, which matches the size/8 + size + 1 capacity.
        StringBuilder sb = new StringBuilder((this.size / 8) + this.size + 1);
        for (int i = 0; i < this.size; i++) {
            if ((i & 7) == 0) {
                sb.append(' ');
            }
            sb.append(getBit(i) ? 'X' : '.');
        }
        return sb.toString();
    }

    // 不初始化欄位的建構子，欄位由呼叫者自行設定
    public BitArray(int i) {}
}
