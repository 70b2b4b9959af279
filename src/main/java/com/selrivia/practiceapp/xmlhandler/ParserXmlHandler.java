/*
 * Tracks the element path with a depth counter and one open object per level: conversation, unit,
 * question or answer, text, segment and click, or vocabulary and word. Each object is created at
 * its start tag and cleared at its end tag. mText is reset at every start and end tag, so only
 * text directly before an end tag reaches setValue. Attributes and leaf elements both go through
 * setValue, which writes to the innermost open object that accepts that name. A name with no open
 * owner is ignored.
 */
package com.selrivia.practiceapp.xmlhandler;

import com.selrivia.practiceapp.appconstant.AppConstant;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler for the content XML. Type 8 (conversation, concept, practice) appends one
 * Conversation per conversation element to AppConstant.mConversationList, type 10 one Vocabulary
 * per vocabulary element to AppConstant.mVocabularyList, type 5 one Scenario per file to
 * AppConstant.mScenarioList. The caller creates those lists before the parse.
 * The values idealTime, play, tag, vocabId, value and the vocabulary fields may be given as
 * attributes or as child elements with text; any direct child of vocabulary is one word, and a
 * click element's text is its value when it has no value attribute.
 */
public class ParserXmlHandler extends DefaultHandler {
    /**
     * Chooses which elements are recognised; any type other than 5, 8 and 10 builds nothing.
     */
    private final int mXmlType;
    private final StringBuilder mText = new StringBuilder();
    /**
     * Current nesting level: incremented at each start tag and decremented at each end tag, so the
     * root element is at 1.
     */
    private int mDepth = 0;

    private Conversation mConv;
    private ConversationUnit mUnit;
    private RenderUnitData mUnitData;
    private RenderText mRText;
    private TextSegment mSegment;
    private RenderClick mClick;
    /**
     * Gathers a click's text across its child elements, since mText is cleared at each child's
     * start tag.
     */
    private final StringBuilder mClickText = new StringBuilder();
    /**
     * Depth of the open click, used to tell its direct children from deeper elements.
     */
    private int mClickDepth;

    private Vocabulary mVocab;
    private int mVocabDepth;
    private VocabUnit mVocabUnit;

    public ParserXmlHandler(int xmlType) {
        mXmlType = xmlType;
    }

    @Override
    public void startDocument() {
        // A scenario file adds one Scenario per document, before any element is seen.
        if (mXmlType == 5)
            AppConstant.mScenarioList.add(new Scenario());
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        String name = nameOf(localName, qName);
        mDepth++;
        // When a direct child of a click starts, the click's text read so far is saved. <click>see
        // <b>x</b></click> gives the value "see", because the child's own text is consumed at its
        // end tag.
        if (mClick != null && mDepth == mClickDepth + 1)
            mClickText.append(mText);
        mText.setLength(0);
        if (mXmlType == 8) {
            if (name.equals(AppConstant.CONVERSATION)) {
                mConv = new Conversation();
                AppConstant.mConversationList.add(mConv);
            } else if (name.equals(AppConstant.UNIT)) {
                // A unit outside any conversation element gets an implicit Conversation, so its
                // data is still kept.
                if (mConv == null) {
                    mConv = new Conversation();
                    AppConstant.mConversationList.add(mConv);
                }
                mUnit = new ConversationUnit();
                mConv.getmConvUnitList().add(mUnit);
            } else if (mUnit != null && (name.equals(AppConstant.CONV_UNIT_QUESTION) || name.equals(AppConstant.CONV_UNIT_ANSWER))) {
                mUnitData = new RenderUnitData();
                if (name.equals(AppConstant.CONV_UNIT_QUESTION))
                    mUnit.getmQuestion().add(mUnitData);
                else
                    mUnit.getmAnswer().add(mUnitData);
            } else if (mUnitData != null && name.equals(AppConstant.CONV_UNIT_QA_TXT)) {
                mRText = new RenderText();
                mUnitData.setmRenderText(mRText);
            } else if (mRText != null && name.equals(AppConstant.CONV_UNIT_QA_TXT_SEG)) {
                mSegment = new TextSegment();
                mRText.getmSegList().add(mSegment);
            } else if (mSegment != null && name.equals(AppConstant.CONV_UNIT_QA_TXT_CLICK)) {
                mClick = new RenderClick();
                mClickDepth = mDepth;
                mClickText.setLength(0);
                mSegment.setmRClick(mClick);
            }
        } else if (mXmlType == 10) {
            if (name.equals(AppConstant.VOCABULARY)) {
                mVocab = new Vocabulary();
                mVocabDepth = mDepth;
                AppConstant.mVocabularyList.add(mVocab);
            } else if (mVocab != null && mDepth == mVocabDepth + 1) {
                mVocabUnit = new VocabUnit();
                mVocab.getmVocabUnitList().add(mVocabUnit);
            }
        }
        // Attributes are applied after the element's own object is created, so they land on that
        // element, such as an idealTime attribute on a conversation.
        for (int i = 0; i < attributes.getLength(); i++)
            setValue(nameOf(attributes.getLocalName(i), attributes.getQName(i)), attributes.getValue(i));
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        mText.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        String name = nameOf(localName, qName);
        String text = mText.toString();
        mText.setLength(0);
        // Holds the level of the element now ending, taken before the decrement.
        int depth = mDepth--;
        if (mXmlType == 8) {
            if (name.equals(AppConstant.CONV_UNIT_QA_TXT_SIMPLE)) {
                if (mSegment != null)
                    mSegment.setSimpleStr(text);
            } else if (name.equals(AppConstant.CONV_UNIT_QA_TXT_CLICK)) {
                // The click's own text becomes its value only when no value attribute or child has
                // set one; blank text leaves the value null.
                text = mClickText.append(text).toString();
                if (mClick != null && mClick.getValue() == null && text.trim().length() > 0)
                    mClick.setValue(text.trim());
                mClick = null;
            } else if (name.equals(AppConstant.CONV_UNIT_QA_TXT_SEG)) {
                mSegment = null;
            } else if (name.equals(AppConstant.CONV_UNIT_QA_TXT)) {
                mRText = null;
            } else if (name.equals(AppConstant.CONV_UNIT_QUESTION) || name.equals(AppConstant.CONV_UNIT_ANSWER)) {
                mUnitData = null;
            } else if (name.equals(AppConstant.UNIT)) {
                mUnit = null;
            } else if (name.equals(AppConstant.CONVERSATION)) {
                mConv = null;
            } else {
                // Any other element is taken as a named value for the innermost open object, such
                // as a play element inside a question setting its video.
                setValue(name, text.trim());
            }
        } else if (mXmlType == 10) {
            // The end of a word or of the vocabulary is recognised by depth, not by name; every
            // other end tag here is a field of the open word.
            if (mVocabUnit != null && depth == mVocabDepth + 1)
                mVocabUnit = null;
            else if (mVocab != null && depth == mVocabDepth)
                mVocab = null;
            else
                setValue(name, text.trim());
        }
    }

    /** Gives a named value (attribute or child element) to the innermost object it belongs to. */
    private void setValue(String name, String value) {
        if (mXmlType == 8) {
            // idealTime must be a whole number; other text makes parseInt throw
            // NumberFormatException out of the parse.
            if (name.equals(AppConstant.CONV_IDEAL_TIME) && mConv != null)
                mConv.setIdealTime(Integer.parseInt(value.trim()));
            else if (name.equals(AppConstant.CONV_UNIT_QA_PLAY) && mUnitData != null)
                mUnitData.setVideo(value);
            else if (name.equals(AppConstant.CONV_UNIT_ANS_TAG) && mUnitData != null)
                mUnitData.setTag(value);
            else if (name.equals(AppConstant.CONV_UNIT_QA_TXT_CLICK_VOCAB_ID) && mClick != null)
                mClick.setVocabId(value);
            else if (name.equals(AppConstant.CONV_UNIT_QA_TXT_CLICK_VALUE) && mClick != null)
                mClick.setValue(value);
        } else if (mXmlType == 10 && mVocabUnit != null) {
            // Vocabulary fields are dropped when no word is open, such as attributes on the
            // vocabulary element itself.
            if (name.equals(AppConstant.VOCAB_ID))
                mVocabUnit.setVocabId(value);
            else if (name.equals(AppConstant.VOCAB_WORD))
                mVocabUnit.setWord(value);
            else if (name.equals(AppConstant.VOCAB_POS))
                mVocabUnit.setPartOfSpeech(value);
            else if (name.equals(AppConstant.VOCAB_PRONUNCIATION))
                mVocabUnit.setPronunciation(value);
            else if (name.equals(AppConstant.VOCAB_MEANING))
                mVocabUnit.setMeaning(value);
            else if (name.equals(AppConstant.VOCAB_USAGES))
                mVocabUnit.setUsage(value);
            else if (name.equals(AppConstant.VOCAB_ETMOLOGY))
                mVocabUnit.setEtymologies(value);
            else if (name.equals(AppConstant.VOACAB_AUDIO_PATH))
                mVocabUnit.setVocabAudioPath(value);
        }
    }

    private static String nameOf(String localName, String qName) {
        // Uses the local name when the parser reports one, as namespace-aware SAX parsers do, else
        // the qualified name.
        return localName != null && localName.length() > 0 ? localName : qName;
    }
}
