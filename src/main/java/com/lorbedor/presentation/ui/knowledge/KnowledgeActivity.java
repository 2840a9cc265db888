package com.lorbedor.presentation.ui.knowledge;

import in.workarounds.bundler.annotations.RequireBundler;

/**
 * The knowledge center as the cooperation tab opens it (Bundler.knowledgeActivity): the knowledge
 * home under the name the tab uses.
 */
@RequireBundler
public class KnowledgeActivity extends KnowledgeCenterActivity {
}
