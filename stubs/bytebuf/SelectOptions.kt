// Stand-in for Okio's Options (its trie is internal in Okio): the encoded trie that select() walks.
package bytebuf

class SelectOptions(@JvmField val trie: IntArray)
